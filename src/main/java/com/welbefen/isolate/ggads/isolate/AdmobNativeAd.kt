/*
 * Loads one native ad at a time and binds it into the caller's views. requestState moves from 0 to
 * 1 when loadAd starts, 1 to 2 when onNativeAdLoaded stores the ad, and 2 to 4 when
 * populateNativeAdView shows it. It returns to 0 on a load failure, a discarded load or destroy.
 * These compare-and-set steps keep a second load from starting while one is in flight or waiting
 * to be shown. Paid events from the stored ad arrive at this object and are passed on to
 * payCallback.
 */
package com.welbefen.isolate.ggads.isolate

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cymeren.adsbox.base.bean.PayAdValue
import com.cymeren.adsbox.base.cakllback.NativeAdCallback
import com.cymeren.adsbox.base.cakllback.NativeAdInitCallback
import com.cymeren.adsbox.base.cakllback.PayCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.atomic.AtomicInteger

class AdmobNativeAd : NativeAdInitCallback, OnPaidEventListener {

    private var payCallback: PayCallback? = null

    // 0:初始 1:请求中 2:已加载 4:已展示
    private var requestState = AtomicInteger(0)
    /**
     * Only the latest loaded ad is kept; storing a new one destroys the previous one.
     */
    private var nativeAd: NativeAd? = null

    override fun setCallback(payCb: PayCallback?) {
        payCallback = payCb
    }

    private fun resolveNativeAdUnitId(adId: String): String {
        return if (AdmobAdsBox.isTest) "ca-app-pub-3940256099942544/2247696110" else adId
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
        // Resetting to 0 lets loadAd start again.
        requestState.set(0)
    }

    override fun stopVideo() {
        nativeAd?.mediaContent?.videoController?.stop()
    }

    @SuppressLint("MissingPermission")
    override fun loadAd(act: Activity, adId: String, callback: NativeAdCallback?, customData: String?) {
        // A load starts only from idle (0) or shown (4). While requesting (1), or while loaded but
        // not yet shown (2), the call returns silently, so a ready ad is not replaced before it is
        // shown.
        if (!(requestState.compareAndSet(0, 1) || requestState.compareAndSet(4, 1))) return
        val builder = AdLoader.Builder(act, resolveNativeAdUnitId(adId))
        // Each loaded ad goes through onNativeAdLoaded with this instance as its owner.
        builder.forNativeAd { nativeAd ->
            onNativeAdLoaded(act, this, callback, nativeAd)
        }
        // 视频默认静音开始
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        // 不请求多张图片
        val adOptions = NativeAdOptions.Builder().setRequestMultipleImages(false).setVideoOptions(videoOptions).build()
        // With no callback, the AdListener only resets the state on failure, so clicks and
        // failures go unreported.
        val adLoader = if (callback == null) {
            builder.withNativeAdOptions(adOptions).withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    requestState.compareAndSet(1, 0)
                }
            }).build()
        } else {
            builder.withNativeAdOptions(adOptions).withAdListener(NativeAdListener(callback)).build()
        }
        adLoader.loadAd(AdmobAdsBox.newRequestBuilder(customData).build())
    }

    private inner class NativeAdListener(
        val callback: NativeAdCallback,
    ) : AdListener() {
        override fun onAdClicked() {
            callback.onAdClicked()
        }

        override fun onAdClosed() {
            callback.onAdClosed()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            // Returning to idle lets the next loadAd run.
            requestState.compareAndSet(1, 0)
            callback.onAdFailedToLoad(error.code, error.message)
        }

        override fun onAdImpression() {
            callback.onAdImpression()
        }

        override fun onAdLoaded() {
            callback.onAdLoaded()
        }

        override fun onAdOpened() {
            callback.onAdOpened()
        }

        override fun onAdSwipeGestureClicked() {
            callback.onAdSwipeGestureClicked()
        }
    }

    override fun populateNativeAdView(
        container: ViewGroup,
        nativeAdView: View,
        mediaView: View,
        tvHeadline: TextView,
        tvBody: TextView,
        tvBtn: TextView,
        ivAppIcon: ImageView,
        tvAdvertiser: TextView,
        callback: NativeAdCallback?
    ) {
        // Only a loaded, not yet shown ad can be bound. Any other state reports -1 "unload", so
        // the same ad is never bound twice.
        if (!requestState.compareAndSet(2, 4)) {
            callback?.onAdImpressionFail(-1, "unload")
            return
        }
        val nativeAd = this.nativeAd ?: return
        // These casts throw ClassCastException unless the caller passes the SDK's NativeAdView and
        // MediaView.
        nativeAdView as NativeAdView
        mediaView as MediaView
        nativeAdView.mediaView = mediaView
        nativeAdView.headlineView = tvHeadline
        nativeAdView.bodyView = tvBody
        nativeAdView.callToActionView = tvBtn
        nativeAdView.iconView = ivAppIcon
        nativeAdView.advertiserView = tvAdvertiser

        tvHeadline.text = nativeAd.headline
        nativeAd.mediaContent?.let {
            mediaView.setMediaContent(it)
        }
        // Each optional asset that is null has its view hidden with GONE. The headline is always
        // set.
        nativeAd.body.let {
            if (it == null) {
                tvBody.visibility = View.GONE
            } else {
                tvBody.visibility = View.VISIBLE
                tvBody.text = it
            }
        }
        nativeAd.callToAction.let {
            if (it == null) {
                tvBtn.visibility = View.GONE
            } else {
                tvBtn.visibility = View.VISIBLE
                tvBtn.text = it
            }
        }
        nativeAd.icon.let {
            if (it == null) {
                ivAppIcon.visibility = View.GONE
            } else {
                ivAppIcon.setImageDrawable(it.drawable)
                ivAppIcon.visibility = View.VISIBLE
            }
        }
        nativeAd.advertiser.let {
            if (it == null) {
                tvAdvertiser.visibility = View.GONE
            } else {
                tvAdvertiser.text = it
                tvAdvertiser.visibility = View.VISIBLE
            }
        }
        // setNativeAd runs after every asset view is registered and filled. The container's
        // children are then replaced by this view.
        nativeAdView.setNativeAd(nativeAd)
        container.removeAllViews()
        container.addView(nativeAdView)
        callback?.onAdImpression()
    }

    private fun onNativeAdLoaded(act: Activity, adWp: AdmobNativeAd, callback: NativeAdCallback?, ad: NativeAd) {
        // An ad that arrives while the activity is finishing or being recreated is destroyed, and
        // the state returns to idle instead of storing it.
        if (act.isFinishing || act.isChangingConfigurations) {
            ad.destroy()
            adWp.requestState.compareAndSet(1, 0)
            return
        }
        adWp.nativeAd?.destroy()
        adWp.nativeAd = ad
        // Paid events from this ad go to onPaidEvent of this instance.
        adWp.nativeAd?.setOnPaidEventListener(adWp)
        adWp.requestState.set(2)
        callback?.onAdLoaded()
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Forwarded with type code 4, plus the precision, currency and micros value copied from
        // AdValue.
        payCallback?.onPaidEvent(
            4, PayAdValue(adValue.precisionType, adValue.currencyCode, adValue.valueMicros)
        )
    }

}
