package com.cymeren.adsbox.base.cakllback

/**
 * des:  banner 广告回调
 */
interface BannerAdCallback {

    /**
     * 广告加载成功
     */
    fun onLoaded()

    /**
     * 广告加载失败
     */
    fun onFailedToLoad(code: String?, msg: String?)

    /**
     * 广告关闭或消失
     */
    fun onClosed()

    /**
     * 广告打开
     */
    fun onOpened()

    /**
     * 广告展示成功
     */
    fun onImpression()

    /**
     * 广告点击
     */
    fun onClicked()


    /**
     * 广告滑动手势点击
     */
    fun onSwipeGestureClicked()
}
