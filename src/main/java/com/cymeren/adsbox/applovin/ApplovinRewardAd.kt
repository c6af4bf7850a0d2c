/*
 * Loads and shows MAX rewarded ads keyed by ad unit id, and relays SDK events to the base class
 * callbacks. loadAd registers the load callback for its ad unit and starts loading. The shared
 * listener hands the loaded instance to that callback through setRewardedAd, and showAd later
 * retrieves it with getRewardedAd. Show events go to whichever show callback was set most
 * recently.
 */
package com.cymeren.adsbox.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.cymeren.adsbox.base.BaseRewardAd

class ApplovinRewardAd : BaseRewardAd<MaxRewardedAd>("ApplovinRewardAd") {

    private var rewardAd: MaxRewardedAd? = null
    private var loadCallback: AdLoadCallback? = null
    private var showCallback: AdShowCallback? = null
    private val loadCallbacks = HashMap<String, AdLoadCallback>()

    /**
     * Ad unit ids are used as given, without mapping.
     */
    override fun getAdId(adId: String): String {
        return adId
    }

    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!ApplovinAdsBox.isInitSuccess()) {
            loadCallback.loadFailed("not init")
            return
        }
        // Load callbacks are kept per ad unit id; only the latest show callback is kept. The
        // listener looks these up when events arrive.
        this.loadCallback = loadCallback
        // A second load for the same ad unit id replaces the earlier callback, so only the newer
        // caller hears about the result.
        loadCallbacks[loadCallback.adId] = loadCallback
        val rewardAd = MaxRewardedAd.getInstance(loadCallback.adId, loadCallback.act).apply {
            setListener(ApplovinRewardedAdListener())
        }
        rewardAd.loadAd()
        this.rewardAd = rewardAd
    }

    override fun showAd(showCallback: AdShowCallback) {
        // A null result is reported as not loaded. A stored ad that is not yet ready is reported
        // separately below.
        val rewardedAd = getRewardedAd(showCallback.adId)
        if (rewardedAd == null) {
            showCallback.showFailed("not load")
            return
        }
        // Stored before showing so that the listener's display, click, hide and reward events
        // reach this caller.
        this.showCallback = showCallback
        if (rewardedAd.isReady) {
            rewardedAd.showAd(showCallback.activity)
        } else {
            showCallback.showFailed("not ready")
        }
    }

    inner class ApplovinRewardedAdListener : MaxRewardedAdListener{

        override fun onAdLoaded(ad: MaxAd) {
            loadCallbacks[ad.adUnitId]?.apply {
                // This takes the shared instance for the loaded ad unit id.
                setRewardedAd(ad.adUnitId, MaxRewardedAd.getInstance(ad.adUnitId, act))
                loadSuccess(ad.adUnitId)
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            showCallback?.showStart()
        }

        override fun onAdClicked(ad: MaxAd) {
            showCallback?.showClick()
        }

        override fun onAdHidden(ad: MaxAd) {
            showCallback?.showDismiss()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Failures for an ad unit id with no registered callback are dropped.
            loadCallbacks[adUnitId]?.loadFailed(error.message)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            showCallback?.showFailed(error.message)
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            // Completion is signalled when the user earns the reward, which is separate from the
            // dismiss reported in onAdHidden.
            showCallback?.showComplete()
        }
    }
}
