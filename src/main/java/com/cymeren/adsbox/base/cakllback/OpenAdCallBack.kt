package com.cymeren.adsbox.base.cakllback

/**
 * des:  广告回调
 */
interface OpenAdCallBack : PayCallback {

    /**
     * 开屏广告加载成功
     */
    fun onAdLoaded()
    /**
     * 开屏广告加载失败
     */
    fun onAdFailToLoad(code: Int, desc: String)
    /**
     * 开屏广告展示成功
     */
    fun onAdShowed()

    /**
     * 开屏广告展示，广告未准备好
     */
    fun onAdShowNotLoaded()
    /**
     * 开屏广告展示失败
     */
    fun onAdFailedToShow(code: Int, desc: String)
    /**
     * 开屏广告展示完成
     */
    fun onAdDismissed()

}
