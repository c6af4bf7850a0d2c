/*
 * Starts preloading a video rewarded ad for the task_center placement through AdsProxy.
 */
package com.valvovia.fanread

import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AidType

fun preLoadRewardedAd(activity: EntranceActivity) {
    AdsProxy.preLoadRewardedAd(activity, AidType.video, "task_center")
}
