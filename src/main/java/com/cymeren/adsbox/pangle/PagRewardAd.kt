/*
 * Loads and shows Pangle rewarded ads through the BaseRewardAd flow. loadAd requests an ad once
 * the SDK is ready and stores it under its ad id, and showAd later looks it up by the same id. SDK
 * events are then mapped onto the show callback.
 */
package com.cymeren.adsbox.pangle

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.cymeren.adsbox.base.BaseRewardAd

class PagRewardAd : BaseRewardAd<PAGRewardedAd>(tag = "PagRewardAd") {

    /**
     * Ids are used unchanged as the Pangle placement id.
     */
    override fun getAdId(adId: String): String {
        return adId
    }

    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!PagAdsBox.isInitSuccess) {
            loadCallback.loadFailed("not init")
            return
        }
        PAGRewardedAd.loadAd(loadCallback.adId, PAGRewardedRequest(), object :
            PAGRewardedAdLoadListener {
            override fun onError(code: Int, message: String) {
                loadCallback.loadFailed(message)
            }

            override fun onAdLoaded(rewardedAd: PAGRewardedAd) {
                // The ad is stored before success is reported, so a show started from loadSuccess
                // can find it.
                setRewardedAd(loadCallback.adId,rewardedAd)
                loadCallback.loadSuccess(loadCallback.adId)
            }
        })
    }

    override fun showAd(showCallback: AdShowCallback) {
        // This is null when nothing is stored for this id, for example when showAd runs before a
        // successful load.
        val ad = getRewardedAd(showCallback.adId)
        if (null == ad) {
            showCallback.showFailed("not load")
            return
        }
        // The listener is attached before show so the showStart event is not missed.
        ad.setAdInteractionListener(object : PAGRewardedAdInteractionListener {
            override fun onAdDismissed() {
                showCallback.showDismiss()
            }

            override fun onAdClicked() {
                showCallback.showClick()
            }

            override fun onAdShowed() {
                showCallback.showStart()
            }

            // The reward item is ignored, and earning the reward counts as showComplete.
            override fun onUserEarnedReward(rewardItem: PAGRewardItem?) {
                showCallback.showComplete()
            }

            // A failed reward is reported as showFailed even though the ad was shown.
            override fun onUserEarnedRewardFail(code: Int, msg: String?) {
                showCallback.showFailed(msg)
            }
        })
        ad.show(showCallback.activity)
    }
}
