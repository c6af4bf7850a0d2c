/*
 * Relays banner AdListener events to an optional BannerAdCallback and turns the error code into a
 * string. When a load succeeds, it first places the banner's AdView into the container, then
 * reports onLoaded.
 */
package com.welbefen.isolate.ggads.isolate

import android.view.ViewGroup
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener2(
    private val callback: BannerAdCallback?,
    private val ad: AdmobBannerAd,
    private val adContainerView: ViewGroup,
) : AdListener() {
    override fun onAdClicked() {
        callback?.onClicked()
    }

    override fun onAdClosed() {
        callback?.onClosed()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        callback?.onFailedToLoad(error.code.toString(), error.message)
    }

    override fun onAdImpression() {
        callback?.onImpression()
    }

    override fun onAdLoaded() {
        // The view is detached from any earlier parent before insertion, because a View can have
        // only one parent. The container's old children are also cleared.
        ad.adView?.let {
            val ap = it.parent
            if (ap is ViewGroup) {
                // 先从原父布局移除
                ap.removeView(it)
            }
            adContainerView.removeAllViews()
            adContainerView.addView(it)
        }
        callback?.onLoaded()
    }

    override fun onAdOpened() {
        callback?.onOpened()
    }

    override fun onAdSwipeGestureClicked() {
        callback?.onSwipeGestureClicked()
    }
}
