/*
 * Loads and shows AdMob rewarded ads through the BaseRewardAd lifecycle. loadAd requests an ad
 * with the load callback's activity and id and stores it with setRewardedAd under that id. showAd
 * then looks it up with getRewardedAd by the show callback's id, so both calls must use the same
 * id or the show fails with "not load".
 */
package com.welbefen.isolate.ggads.isolate

import android.annotation.SuppressLint
import com.cymeren.adsbox.base.BaseRewardAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import logging.Logger

/**
 * 谷歌激励广告
 */
internal class AdmobRewardAd : BaseRewardAd<RewardedAd>("AdmobRewardedAd") {

    /**
     * When AdmobAdsBox.isTest() is true, every request uses this fixed unit id instead of the
     * caller's.
     */
    override fun getAdId(adId: String): String {
        return if (AdmobAdsBox.isTest()) "ca-app-pub-3940256099942544/5224354917" else adId
    }

    @SuppressLint("VisibleForTests")
    override fun loadAd(loadCallback: AdLoadCallback) {
        if (!AdmobAdsBox.isInitSuccess()) {
            loadCallback.loadFailed("not init")
            return
        }

        RewardedAd.load(
            loadCallback.act, loadCallback.adId, AdmobAdsBox.newRequestBuilder("${loadCallback.adData.extra}").build(),
            object : RewardedAdLoadCallback() {

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Logger.debug(tag + "：Reward adapter class name: ${rewardedAd.responseInfo.mediationAdapterClassName}")
                    setRewardedAd(loadCallback.adId, rewardedAd)
                    loadCallback.loadSuccess(rewardedAd.adUnitId)
                }

                override fun onAdFailedToLoad(err: LoadAdError) {
                    loadCallback.loadFailed(err.message)
                }
            })
    }

    override fun showAd(showCallback: AdShowCallback) {
        val rewardedAd: RewardedAd = getRewardedAd(showCallback.adId) ?: run {
            showCallback.showFailed("not load")
            return
        }
        val extra = showCallback.adData.extra
        // A present extra is sent as custom data in the server-side verification options; without
        // it no options are set.
        if (extra != null) {
            rewardedAd.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().apply {
                setCustomData(extra.toString())
            }.build())
        }
        // One instance receives both the full-screen events and the reward event.
        val showListener = RewardShowListener(showCallback)
        rewardedAd.fullScreenContentCallback = showListener
        rewardedAd.show(showCallback.activity, showListener)
    }
}
