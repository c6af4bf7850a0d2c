package com.cymeren.adsbox.base.cakllback

/**
 * des:  广告回调
 */
interface AdCallback {

    /**
     * 广告展示成功
     */
    fun onAdImpression()

    /**
     * 广告加载失败
     */
    fun onAdFailedToLoad(code: Int, msg: String)

    /**
     * 广告关闭或消失
     */
    fun onAdClosed()

    /**
     * 广告打开
     */
    fun onAdOpened()

    /**
     * 广告加载成功
     */
    fun onAdLoaded()

    /**
     * 广告点击
     */
    fun onAdClicked()


    /**
     * 广告滑动手势点击
     */
    fun onAdSwipeGestureClicked()
}
