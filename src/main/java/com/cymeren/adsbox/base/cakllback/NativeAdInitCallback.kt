/*
 * The contract for an SDK native-ad wrapper: loadAd fetches an ad, populateNativeAdView binds it
 * into views inside a container that the caller supplies, and setCallback takes a PayCallback for
 * paid events; destroy and stopVideo end its use.
 */
package com.cymeren.adsbox.base.cakllback

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

interface NativeAdInitCallback{

    /**
     * 加载 Native 广告
     */
    fun loadAd(act: Activity, adId: String, callback: NativeAdCallback?, customData: String?)

    fun setCallback(payCb: PayCallback?)

    fun populateNativeAdView(
        container: ViewGroup,
        nativeAdView: View,
        mediaView: View,
        tvHeadline: TextView,
        tvBody: TextView,
        tvBtn: TextView,
        ivAppIcon: ImageView,
        tvAdvertiser: TextView,
        callback: NativeAdCallback?
    )

    fun destroy()
    fun stopVideo()

}
