/*
 * Shows a MAX banner inside a container the caller supplies and forwards its lifecycle events to a
 * BannerAdCallback. loadAd builds the view and its listener, then posts a task on the container so
 * that sizing through cacheSize runs after layout, and only then requests the ad. onAdLoaded moves
 * the view into the container. onDestroy detaches the listener and releases the view, after which
 * a new loadAd is needed.
 */
package com.cymeren.adsbox.applovin

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback

class ApplovinBannerAd : BannerAdInitCallback {

    private var bannerAd: MaxAdView? = null
    /**
     * Fixed at 320x50 dp. Its height sets the view's pixel height, and its width is passed on as
     * the adaptive banner width.
     */
    private var customAdSize = ApplovinBannerSize.BANNER_W_320_H_50

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {
        // Converts the dp height to pixels, for example 50 dp on a screen with density 2 gives 100
        // px.
        val hpx = AppLovinSdkUtils.dpToPx(context, customAdSize.height)

        val parentLayout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hpx)
        // Does nothing if called before loadAd has created the view.
        bannerAd?.apply {
            layoutParams = parentLayout
            setExtraParameter("adaptive_banner", "true")
            setLocalExtraParameter("adaptive_banner_width", customAdSize.width)
            setBackgroundColor(Color.parseColor("#ffffff"))
            if (isInline) {
                setLocalExtraParameter("adaptive_banner_type", "inline")
                // A null or zero height leaves the inline banner without a height cap. Any cap is
                // converted and passed to the SDK in dp.
                if (maxHeight != null && maxHeight > 0) {
                    setLocalExtraParameter("inline_adaptive_banner_max_height", AppLovinSdkUtils.pxToDp(context, maxHeight))
                }
            }
        }
    }

    override fun loadAd(context: Activity, adId: String, container: ViewGroup, isInline: Boolean, adCb: BannerAdCallback?) {
        // Fails at once with code "0" when SDK initialization has not succeeded, and no view is
        // created.
        if (!ApplovinAdsBox.isInitSuccess()) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        bannerAd = MaxAdView(adId, MaxAdFormat.BANNER, context)
        bannerAd?.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                bannerAd?.let { bannerAd ->
                    container.apply {
                        // Removes the view from any previous parent first, because a view can have
                        // only one parent and addView throws otherwise.
                        if (bannerAd.parent is ViewGroup) {
                            (bannerAd.parent as ViewGroup).removeView(bannerAd)
                        }
                        removeAllViews()
                        addView(bannerAd)
                    }
                }
                adCb?.onLoaded()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                adCb?.onOpened()
            }

            override fun onAdHidden(ad: MaxAd) {
                adCb?.onClosed()
            }

            override fun onAdClicked(ad: MaxAd) {
                adCb?.onClicked()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                adCb?.onFailedToLoad(error.code.toString(), error.message)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            }

            override fun onAdExpanded(ad: MaxAd) {
            }

            override fun onAdCollapsed(ad: MaxAd) {
            }

        })
        // Posting defers sizing until the container has been measured, so its width and height are
        // no longer zero.
        container.post {
            cacheSize(context, container.width, container.height, isInline)
            bannerAd?.loadAd()
        }
    }

    override fun onDestroy() {
        bannerAd?.setListener(null)
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun onPause() {
    }

    override fun onResume() {
    }
}
