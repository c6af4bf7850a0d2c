/*
 * Shows an adaptive banner. loadAd creates an AdView with a BannerAdListener2, then waits for the
 * container to be laid out so cacheSize can pick a size from its measured width and height before
 * the request is sent. adView is shared with the listener, which moves the view into the container
 * once it loads. onPause and onResume forward to the view, and onDestroy destroys it and clears
 * it.
 */
package com.welbefen.isolate.ggads.isolate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.view.ViewGroup
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdmobBannerAd : BannerAdInitCallback {

    internal var adView: AdView? = null
    private var adSize: AdSize = AdSize.BANNER

    private fun resolveBannerAdUnitId(adId: String): String {
        return if (AdmobAdsBox.isTest) "ca-app-pub-3940256099942544/9214589741" else adId
    }

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {
        // Once the view has a size, later calls change nothing, so the first measured size stays
        // for the life of the view.
        if (adView?.adSize != null) {
            return
        }
        // Pixels are divided by the system density to get dp; for example, 1080 px at density 3.0
        // gives 360.
        val adWidth = (width / Resources.getSystem().displayMetrics.density).toInt()
        adSize = if (isInline) {
            // Inline banners use the container height, converted to dp, as the maximum height when
            // it is positive. A height of 0 falls back to the orientation-based inline size.
            if (maxHeight != null && maxHeight > 0) {
                AdSize.getInlineAdaptiveBannerAdSize(
                    adWidth, (maxHeight / Resources.getSystem().displayMetrics.density).toInt()
                )
            } else {
                AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, adWidth)
            }
        } else {
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
        adView?.setAdSize(adSize)
    }

    @SuppressLint("MissingPermission")
    override fun loadAd(
        context: Activity, adId: String, container: ViewGroup, isInline: Boolean, adCb: BannerAdCallback?
    ) {
        // Fails with code "0" without creating a view when SDK init has not succeeded.
        if (!AdmobAdsBox.isInitSuccess) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        // Create an ad view.
        AdView(context).apply {
            this@AdmobBannerAd.adView = this
            adListener = BannerAdListener2(adCb, this@AdmobBannerAd, container)
            adUnitId = resolveBannerAdUnitId(adId)
        }
        // Since we're loading the banner based on the container size, we need to
        // wait until this view is laid out before we can get the width.
        container.post {
            // container.height is passed as maxHeight, so it only affects inline banners.
            cacheSize(context, container.width, container.height, isInline)
            adView?.loadAd(AdmobAdsBox.newRequestBuilder(null).build())
        }
    }

    override fun onDestroy() {
        adView?.destroy()
        adView = null
    }

    override fun onPause() {
        adView?.pause()
    }

    override fun onResume() {
        adView?.resume()
    }

}
