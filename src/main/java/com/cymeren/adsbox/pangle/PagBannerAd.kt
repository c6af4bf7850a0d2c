/*
 * Shows a Pangle banner in a caller-supplied container. loadAd requests a banner only once
 * PagAdsBox reports the SDK ready, then moves the loaded view into the container and wires its
 * events to the callback. It keeps one live ad, releasing the previous one on each new load and in
 * onDestroy.
 */
package com.cymeren.adsbox.pangle

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback

class PagBannerAd : BannerAdInitCallback {

    /**
     * No method here changes this, so every request asks for a 320x50 banner.
     */
    private var customAdSize: PAGBannerSize = PAGBannerSize.BANNER_W_320_H_50
    private var bannerAd: PAGBannerAd? = null

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {

    }

    override fun loadAd(
        context: Activity,
        adId: String,
        container: ViewGroup,
        isInline: Boolean,
        adCb: BannerAdCallback?
    ) {
        // Fails with code "0" without sending any request when the SDK is not ready.
        if (!PagAdsBox.isInitSuccess) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        PAGBannerAd.loadAd(adId, PAGBannerRequest(customAdSize), object :
            PAGBannerAdLoadListener {
            override fun onError(code: Int, message: String) {
                adCb?.onFailedToLoad(code.toString(), message)
            }

            override fun onAdLoaded(bannerAd: PAGBannerAd) {
                bannerAd.setAdInteractionListener(object : PAGBannerAdInteractionListener {
                    override fun onAdDismissed() {
                        adCb?.onClosed()
                    }

                    override fun onAdClicked() {
                        adCb?.onClicked()
                    }

                    override fun onAdShowed() {
                        adCb?.onOpened()
                    }
                })
                val banner = bannerAd.bannerView
                // Android throws if a view that already has a parent is added again, so the banner
                // is detached first.
                val parentViewGroup = banner.parent
                if (parentViewGroup is ViewGroup){
                    parentViewGroup.removeView(banner)
                }
                // Clearing the container first leaves only the new banner showing.
                container.removeAllViews()
                container.addView(banner)
                // The old ad is released only after the new one is in place, and only if it is a
                // different instance, so a repeat delivery of the same ad is not destroyed.
                this@PagBannerAd.bannerAd?.let {
                    if (it !== bannerAd) {
                        it.setAdInteractionListener(null)
                        it.destroy()
                    }
                }
                // The reference is kept so a later load or onDestroy can release it.
                this@PagBannerAd.bannerAd = bannerAd
                adCb?.onLoaded()
            }
        })
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onDestroy() {
        // The listener is cleared before destroy so the released ad sends no more events to the
        // callback.
        bannerAd?.setAdInteractionListener(null)
        bannerAd?.destroy()
        bannerAd = null
    }
}
