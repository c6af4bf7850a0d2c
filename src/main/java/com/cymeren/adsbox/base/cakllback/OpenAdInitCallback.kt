/*
 * The contract for an SDK app-open ad wrapper: loadAd fetches an ad and showAdIfAvailable shows
 * one, while isShowingAd and setShowingAd keep a flag for whether one is on screen.
 */
package com.cymeren.adsbox.base.cakllback

import android.app.Activity
import android.content.Context

/**
 * des: 不同Sdk, Open广告接口协议，
 */
interface OpenAdInitCallback {

    fun loadAd(context: Context, adId: String, callback: OpenAdCallBack, contentUrl: String? = null)

    /**
     * 是否正在显示广告
     */
    fun isShowingAd(): Boolean
    /**
     * 设置是否正在显示广告
     */
    fun setShowingAd(isShowingAd: Boolean)
    /**
     * 检测并显示开屏广告
     */
    fun showAdIfAvailable(act: Activity, adId: String, callback: OpenAdCallBack)

}
