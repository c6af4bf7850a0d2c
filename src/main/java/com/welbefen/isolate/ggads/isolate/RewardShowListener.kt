/*
 * Forwards rewarded ad events to a BaseRewardAd show callback, serving as both the full-screen
 * content callback and the reward listener. Earning the reward maps to showComplete, display to
 * showStart, a show failure to showFailed with its message, and dismissal to showDismiss.
 */
package com.welbefen.isolate.ggads.isolate

import com.cymeren.adsbox.base.BaseRewardAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardShowListener(private val showCallback: BaseRewardAd<RewardedAd>.AdShowCallback) :
    FullScreenContentCallback(), OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) = showCallback.showComplete()

    override fun onAdShowedFullScreenContent() = showCallback.showStart()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = showCallback.showFailed(adError.message)

    override fun onAdDismissedFullScreenContent() = showCallback.showDismiss()
}
