/*
 * Shows a Unity banner in a caller-supplied container. Each loadAd checks that UnityAdsBox is
 * ready, releases any earlier banner, then creates and loads a new BannerView. On load the
 * listener moves the view into the container. The field holds the latest banner so that the next
 * load or onDestroy can release it.
 */
package com.cymeren.adsbox.unity

import android.app.Activity
import android.view.ViewGroup
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class UnityBannerAd : BannerAdInitCallback {
    /**
     * No method here changes this, so every banner uses the standard size.
     */
    private var customAdSize: UnityBannerSize = UnityBannerSize.standard
    private var bannerAd: BannerView? = null

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {

    }

    override fun loadAd(
        context: Activity,
        adId: String,
        container: ViewGroup,
        isInline: Boolean,
        adCb: BannerAdCallback?) {
        if (!UnityAdsBox.isInitSuccess) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        // The listener is cleared before destroy so a pending load of the old banner cannot later
        // fill the container or fire the callback.
        bannerAd?.listener = null
        bannerAd?.destroy()
        bannerAd = null
        val banner = BannerView(context, adId, customAdSize)
        banner.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                // A null view is skipped, but onLoaded is still reported.
                bannerAdView?.let {
                    val parentViewGroup = it.parent
                    if (parentViewGroup is ViewGroup) {
                        parentViewGroup.removeView(it)
                    }
                    container.removeAllViews()
                    container.addView(it)
                }
                adCb?.onLoaded()
            }

            override fun onBannerClick(bannerAdView: BannerView?) {
                adCb?.onClicked()
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
                adCb?.onFailedToLoad(errorInfo?.errorCode?.toString(), errorInfo?.errorMessage)
            }

            // Leaving the app, for example after a click, is reported as onClosed.
            override fun onBannerLeftApplication(bannerView: BannerView?) {
                adCb?.onClosed()
            }
        }
        banner.load()
        // The field is set right after load starts, so the banner can be released even while its
        // load is still pending.
        bannerAd = banner
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
        bannerAd?.listener = null
        bannerAd?.destroy()
        bannerAd = null
    }
}
