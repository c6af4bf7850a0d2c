/*
 * Loads one MAX native ad at a time and places its prebuilt view into a container. An atomic state
 * goes from UNLOADED or POPULATED to LOADING in loadAd, and from LOADING to LOADED in the
 * listener. It then goes from LOADED to POPULATED in populateNativeAdView, and back to UNLOADED on
 * a failed load or in destroy. The loader, ad and view fields are shared between these methods and
 * the inner listener, which releases any earlier ad before storing a new one.
 */
package com.cymeren.adsbox.applovin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.cymeren.adsbox.base.cakllback.NativeAdCallback
import com.cymeren.adsbox.base.cakllback.NativeAdInitCallback
import com.cymeren.adsbox.base.cakllback.PayCallback
import java.util.concurrent.atomic.AtomicInteger

class ApplovinNativeAd : NativeAdInitCallback {

    /**
     * Compare-and-set on this value stops a second loadAd from starting while a load is in
     * progress or a loaded ad has not yet been placed.
     */
    private val adState = AtomicInteger(STATE_UNLOADED)

    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var nativeAdView: MaxNativeAdView? = null
    private var nativeAd: MaxAd? = null
    private var payCb: PayCallback? = null

    override fun destroy() {
        // The ad is released through its loader before the loader itself is destroyed.
        nativeAdLoader?.destroy(nativeAd)
        nativeAdLoader?.destroy()
        nativeAdLoader = null
        nativeAd = null
        nativeAdView = null
        adState.set(STATE_UNLOADED)
    }

    override fun loadAd(
        act: Activity,
        adId: String,
        callback: NativeAdCallback?,
        customData: String?
    ) {
        // Calls made in the LOADING or LOADED state are ignored, and the callback is not invoked.
        if (adState.compareAndSet(STATE_UNLOADED, STATE_LOADING) ||
            adState.compareAndSet(STATE_POPULATED, STATE_LOADING)
        ) {
            // Releases the previous loader and its ad before replacing them, so a reload after
            // population does not keep the old ad alive.
            nativeAdLoader?.let { oldLoader ->
                nativeAd?.let { oldLoader.destroy(it) }
                nativeAd = null
                oldLoader.destroy()
            }
            nativeAdLoader = MaxNativeAdLoader(adId, act).apply {
                setCustomData(customData)
                setRevenueListener {
                }
                setNativeAdListener(AdLoadCallback(callback))
                loadAd()
            }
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
        // Only a LOADED ad can be placed. Each loaded ad is placed once, and another loadAd is
        // needed before the next placement.
        if (adState.compareAndSet(STATE_LOADED, STATE_POPULATED)) {
            this.nativeAdView?.let {
                container.apply {
                    removeAllViews()
                    addView(it)
                }
            }
        } else {
            // Reports -1 when no loaded, unplaced ad is available.
            callback?.onAdImpressionFail(-1, "unload")
        }
    }

    override fun setCallback(payCb: PayCallback?) {
        this.payCb = payCb
    }

    override fun stopVideo() {
    }

    inner class AdLoadCallback(private val adCb: NativeAdCallback?) :
        MaxNativeAdListener() {
        override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
            super.onNativeAdLoaded(adView, ad)

            // Releases an ad still held from an earlier load before overwriting it.
            if (nativeAd != null) {
                nativeAdLoader?.destroy(nativeAd)
            }
            nativeAdView = adView
            nativeAd = ad
            adState.set(STATE_LOADED)
            adCb?.onAdLoaded()
        }

        /**
         * The state returns to UNLOADED here, so a later loadAd call can retry.
         */
        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, error)
            adState.compareAndSet(STATE_LOADING, STATE_UNLOADED)
            adCb?.onAdFailedToLoad(error.code, error.message)

        }

        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
            adCb?.onAdClicked()
        }
    }

    companion object {

        const val STATE_UNLOADED = 0

        const val STATE_LOADING = 1

        const val STATE_LOADED = 2

        const val STATE_POPULATED = 4
    }
}
