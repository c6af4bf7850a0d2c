/*
 * Loads and plays Vungle rewarded ads on top of BaseRewardAd, which stores loaded ads by ad id
 * through setRewardedAd and getRewardedAd. loadAd creates a RewardedAd whose own listener reports
 * results to that load's callback and stores the ad. showAd looks the ad up by id, keeps the show
 * callback and plays the ad. Playback events go to whichever show callback was stored most
 * recently.
 */
package com.cymeren.adsbox.vungle

import com.cymeren.adsbox.base.BaseRewardAd
import com.vungle.ads.AdConfig
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError

internal class VunRewardAd : BaseRewardAd<RewardedAd>("VunRewardAd") {
    private var loadCallback: AdLoadCallback? = null
    private var showCallback: AdShowCallback? = null
    private var rewardAd: RewardedAd? = null
    override fun getAdId(adId: String): String {
        return adId
    }

    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!VunAdsBox.isInitSuccess()) {
            loadCallback.loadFailed("not init")
            return
        }
        // This is kept only after the init check. Each load's listener holds its own callback, so
        // each caller gets its own results.
        this.loadCallback = loadCallback
        RewardedAd(
            loadCallback.act,
            loadCallback.adId,
            AdConfig()
        ).apply {
            rewardAd = this
            adListener = VunRewardedAdListener(loadCallback)
        }.also { it.load() }
    }

    override fun showAd(showCallback: AdShowCallback) {
        // The ad comes from the base-class store, which onAdLoaded fills, not from the rewardAd
        // field.
        val reward = getRewardedAd(showCallback.adId)
        if (reward == null) {
            showCallback.showFailed("not load")
            return
        }
        this.showCallback = showCallback
        // Only an explicit true plays the ad; any other answer fails the show with "not ready".
        if (reward.canPlayAd() == true) {
            reward.play()
        } else {
            showCallback.showFailed("not ready")
        }
    }

    /**
     * Inner class, so playback events read the outer showCallback at the moment they fire, while
     * load events use the callback captured at construction.
     */
    inner class VunRewardedAdListener(
        private val loadCallback: BaseRewardAd<RewardedAd>.AdLoadCallback
    ) : RewardedAdListener {
        override fun onAdClicked(baseAd: BaseAd) {
            showCallback?.showClick()
        }

        /**
         * The end of playback is reported as a dismiss, separately from the reward that
         * onAdRewarded reports.
         */
        override fun onAdEnd(baseAd: BaseAd) {
            showCallback?.showDismiss()
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            loadCallback.loadFailed(adError.message)
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            showCallback?.showFailed(adError.message)
        }

        override fun onAdImpression(baseAd: BaseAd) {
        }

        override fun onAdLeftApplication(baseAd: BaseAd) {
        }

        override fun onAdLoaded(baseAd: BaseAd) {
            loadCallback.apply {
                // The ad is stored before success is reported, so a show attempt made inside
                // loadSuccess finds it.
                setRewardedAd(adId, baseAd as? RewardedAd)
                loadSuccess(baseAd.placementId)
            }
        }

        override fun onAdRewarded(baseAd: BaseAd) {
            showCallback?.showComplete()
        }

        override fun onAdStart(baseAd: BaseAd) {
            showCallback?.showStart()
        }
    }
}
