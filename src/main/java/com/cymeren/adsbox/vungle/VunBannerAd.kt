/*
 * Loads a Vungle banner into a container supplied by the caller and forwards click, impression,
 * load and load-failure events to a BannerAdCallback. Loading is refused until VunAdsBox reports a
 * successful init. The class keeps at most one live banner. Each new load replaces the stored
 * banner, whose listener is cleared and which is then finished. onDestroy releases the banner the
 * same way but stores no replacement.
 */
package com.cymeren.adsbox.vungle

import android.app.Activity
import android.view.ViewGroup

import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback
import com.vungle.ads.BannerAd
import com.vungle.ads.BannerAdListener
import com.vungle.ads.BannerAdSize
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError

internal class VunBannerAd : BannerAdInitCallback {
    private var bannerAd: BannerAd? = null
    private var customAdSize: BannerAdSize = BannerAdSize.BANNER
    override fun loadAd(
        context: Activity,
        adId: String,
        container: ViewGroup,
        isInline: Boolean,
        adCb: BannerAdCallback?
    ) {
        // Without a successful init the callback gets placement "0" and no SDK object is created,
        // so the stored banner is left untouched.
        if (!VunAdsBox.isInitSuccess()) {
            adCb?.onFailedToLoad("0", "not init")
            return
        }
        // customAdSize is never reassigned here, so every load requests the standard BANNER size.
        BannerAd(context, adId, customAdSize).apply {
            adListener = object : BannerAdListener {
                override fun onAdClicked(ad: BaseAd) {
                    adCb?.onClicked()
                }

                override fun onAdEnd(ad: BaseAd) {
                }

                override fun onAdFailedToLoad(ad: BaseAd, error: VungleError) {
                    adCb?.onFailedToLoad(ad.placementId, error.message)
                }

                override fun onAdFailedToPlay(ad: BaseAd, error: VungleError) {
                }

                override fun onAdImpression(ad: BaseAd) {
                    adCb?.onImpression()
                }

                override fun onAdLeftApplication(ad: BaseAd) {
                    // The tap that led here was already reported by onAdClicked.
                }

                override fun onAdLoaded(ad: BaseAd) {
                    // This reads the ad argument, so the view belongs to the banner that loaded.
                    (ad as? BannerAd)?.bannerView?.let { bannerAdView ->
                        // Detach the view from any previous parent before adding it to the container
                        if (bannerAdView.parent is ViewGroup) {
                            val tempParent = bannerAdView.parent as ViewGroup
                            tempParent.removeView(bannerAdView)
                        }
                        // Clearing the container leaves exactly one banner view on screen, even if
                        // an earlier banner's view is still attached.
                        container.removeAllViews()
                        container.addView(bannerAdView)
                    }
                    adCb?.onLoaded()
                }

                override fun onAdStart(ad: BaseAd) {
                }
            }
            load()
        }.also {
            // The old banner is released only after the new one has started loading. Its listener
            // is cleared first so its events stop reaching this container and callback.
            bannerAd?.adListener = null
            bannerAd?.finishAd()
            bannerAd = it
        }
    }

    override fun cacheSize(context: Activity, width: Int, maxHeight: Int?, isInline: Boolean) {

    }

    override fun onDestroy() {
        bannerAd?.adListener = null
        bannerAd?.finishAd()
        bannerAd = null
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

}
