/*
 * Runs each ad request as a waterfall over lists of ad boxes. Every public load or play call
 * starts at index 0 and wraps the page's callback in a relay that also holds a NextActions. When a
 * box reports a failure, the NextActions lambda calls the same private method again with index +
 * 1. The source lists are fixed vals, and nativeBox is the only var: loadNative sets it, and
 * showNativeAd, stopNativeAd and destroyNativeAd use or clear it, so a native ad has to be loaded
 * before it is shown.
 */
package com.valvovia.plugin.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.BookApi
import com.blankj.utilcode.util.GsonUtils
import com.cymeren.adsbox.applovin.ApplovinAdsBox
import com.cymeren.adsbox.applovin.ApplovinBannerAd
import com.cymeren.adsbox.applovin.ApplovinNativeAd
import com.cymeren.adsbox.applovin.ApplovinRewardAd
import com.cymeren.adsbox.base.BaseRewardAd
import com.cymeren.adsbox.base.bean.PayAdValue
import com.cymeren.adsbox.base.bean.RewardAdModel
import com.cymeren.adsbox.base.cakllback.AdInitCallback
import com.cymeren.adsbox.base.cakllback.BannerAdCallback
import com.cymeren.adsbox.base.cakllback.BannerAdInitCallback
import com.cymeren.adsbox.base.cakllback.NativeAdCallback
import com.cymeren.adsbox.base.cakllback.NativeAdInitCallback
import com.cymeren.adsbox.base.cakllback.OpenAdCallBack
import com.cymeren.adsbox.base.cakllback.RewardAdCallback
import com.cymeren.adsbox.mintegral.MintegralAdsBox
import com.cymeren.adsbox.mintegral.MintegralBannerAd
import com.cymeren.adsbox.mintegral.MintegralRewardAd
import com.cymeren.adsbox.pangle.PagAdsBox
import com.cymeren.adsbox.pangle.PagBannerAd
import com.cymeren.adsbox.pangle.PagRewardAd
import com.cymeren.adsbox.unity.UnityAdsBox
import com.cymeren.adsbox.unity.UnityBannerAd
import com.cymeren.adsbox.unity.UnityRewardAd
import com.cymeren.adsbox.vungle.VunAdsBox
import com.cymeren.adsbox.vungle.VunBannerAd
import com.cymeren.adsbox.vungle.VunRewardAd
import com.valvovia.canread.net.service.ClientNoticeParam
import com.welbefen.isolate.ggads.isolate.AdmobAdsBox
import com.welbefen.isolate.ggads.isolate.AdmobBannerAd
import com.welbefen.isolate.ggads.isolate.AdmobNativeAd
import com.welbefen.isolate.ggads.isolate.AdmobOpenAd
import com.welbefen.isolate.ggads.isolate.AdmobRewardAd
import com.welbefen.network.RetrofitManager
import logging.Logger

/**
 * The app's one entry to the ad boxes. Each slot has its boxes in a fixed order (AdMob first): a
 * box that fails to load or to show hands on to the next (NextActions), and the page hears of a
 * failure only when the last one fails too. The open ad is AdMob's alone. An earned reward is reported to the
 * server with the page's custom data (the client notice).
 */
object AdsProxy {
    private const val TAG = "AdsProxy"

    // The given sources carry no SDK keys or unit ids; these placeholders stand where they go.
    private const val APPLOVIN_SDK_KEY = "YOUR_APPLOVIN_SDK_KEY"
    private const val PANGLE_APP_ID = "YOUR_PANGLE_APP_ID"
    private const val UNITY_GAME_ID = "YOUR_UNITY_GAME_ID"
    private const val VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID"
    private const val MINTEGRAL_APP = "YOUR_MINTEGRAL_APP_ID,YOUR_MINTEGRAL_APP_KEY"
    private const val OPEN_UNIT_ID = "YOUR_OPEN_UNIT_ID"

    /**
     * Pairs a box with the function that turns a slot into that box's unit id, so one list can mix
     * boxes that need different id formats.
     */
    private class Source<T>(val box: T, val unitId: (AidType) -> String)

    /**
     * Builds a unit id from the slot name: the trailing underscore is trimmed and the rest
     * upper-cased, so native_ gives YOUR_NATIVE_UNIT_ID and video gives YOUR_VIDEO_UNIT_ID.
     */
    private val slotId = { aid: AidType -> "YOUR_${aid.name.trimEnd('_').uppercase()}_UNIT_ID" }

    // Mintegral reads "placementId,unitId".
    private val mintegralId = { aid: AidType -> slotId(aid).let { "$it,$it" } }

    /**
     * Waterfall order for rewarded ads. Each box instance is shared by every request, so preload
     * and play on the same index use the same box, and destroyRewardedAd ends all of them.
     */
    private val rewardSources: List<Source<BaseRewardAd<*>>> = listOf(
        Source(AdmobRewardAd(), slotId), Source(ApplovinRewardAd(), slotId), Source(PagRewardAd(), slotId),
        Source(UnityRewardAd(), slotId), Source(VunRewardAd(), slotId), Source(MintegralRewardAd(), mintegralId)
    )
    /**
     * Only two native boxes, so a native request fails to the page after the second one fails.
     */
    private val nativeSources: List<Source<NativeAdInitCallback>> =
        listOf(Source(AdmobNativeAd(), slotId), Source(ApplovinNativeAd(), slotId))
    /**
     * Banner entries hold factories rather than boxes: loadBanner calls the factory, so each
     * banner attempt gets a new box object.
     */
    private val bannerSources: List<Source<() -> BannerAdInitCallback>> = listOf(
        Source({ AdmobBannerAd() }, slotId), Source({ ApplovinBannerAd() }, slotId), Source({ PagBannerAd() }, slotId),
        Source({ UnityBannerAd() }, slotId), Source({ VunBannerAd() }, slotId), Source({ MintegralBannerAd() }, mintegralId)
    )
    /**
     * The open ad has no waterfall: one box and one unit id serve both preload and play.
     */
    private val openAd = AdmobOpenAd()

    /** The native box whose ad showNativeAd places. */
    private var nativeBox: NativeAdInitCallback? = null

    private val initLog = object : AdInitCallback {
        override fun onAdInitComplete() {
            Logger.d(TAG, "ad sdk ready")
        }
    }

    /**
     * Starts every box's SDK with the same initLog callback, so readiness shows up only as log
     * lines and nothing here tracks it.
     */
    fun initialize(context: Context) {
        AdmobAdsBox.init(context, callback = initLog)
        ApplovinAdsBox.init(context, APPLOVIN_SDK_KEY, callback = initLog)
        PagAdsBox.init(context, PANGLE_APP_ID, callback = initLog)
        UnityAdsBox.init(context, UNITY_GAME_ID, callback = initLog)
        VunAdsBox.init(context, VUNGLE_APP_ID, callback = initLog)
        MintegralAdsBox.init(context, MINTEGRAL_APP, callback = initLog)
    }

    fun preLoadRewardedAd(activity: Activity, aidType: AidType, scene: String) {
        Logger.d(TAG, "preload $aidType for $scene")
        preLoadRewarded(activity, aidType, 0)
    }

    private fun preLoadRewarded(activity: Activity, aidType: AidType, index: Int) {
        // getOrNull ends the preload quietly once every box has failed. Index 6 is past the six
        // reward sources, and nothing is reported because a preload has no page callback.
        val source = rewardSources.getOrNull(index) ?: return
        // Only a load failure is passed on here, and the relay gets a null page callback, so a
        // preload's show and reward events reach no page.
        val next = NextActions(tryLoadNext = { _, _ -> preLoadRewarded(activity, aidType, index + 1) })
        source.box.load(activity, source.unitId(aidType), RewardRelay(null, next))
    }

    fun playRewardedAd(aidType: AidType, activity: Activity, callback: AdsRewardedCallback, callbackExtra: String?) {
        playRewarded(aidType, activity, callback, callbackExtra, 0)
    }

    private fun playRewarded(aidType: AidType, activity: Activity, callback: AdsRewardedCallback, extra: String?, index: Int) {
        // Plain indexing is enough because the lambdas below never go past lastIndex; on the last
        // box they report to the page instead.
        val source = rewardSources[index]
        // With six sources lastIndex is 5. A failure on box 5 goes to the page, while one on any
        // earlier box tries the next. A show failure also retries, with a fresh checkLoadAndPlay
        // on the next box.
        val last = index == rewardSources.lastIndex
        val next = NextActions(
            tryLoadNext = { code, desc ->
                if (last) callback.onFailedTryLoad(code, desc) else playRewarded(aidType, activity, callback, extra, index + 1)
            },
            tryShowNext = { code, desc ->
                if (last) callback.onFailedTryShow(code, desc) else playRewarded(aidType, activity, callback, extra, index + 1)
            })
        // The show step passed here runs the given show function at once, and the page's extra is
        // handed to the box unchanged.
        source.box.checkLoadAndPlay(activity, source.unitId(aidType), RewardRelay(callback, next), { show -> show() }, extra)
    }

    fun destroyRewardedAd() {
        // Destroys all six shared boxes, whichever of them last loaded or played.
        rewardSources.forEach { it.box.onDestroy() }
    }

    fun preLoadOpenAd(activity: Activity, callback: AdsOpenCallback) {
        openAd.loadAd(activity, OPEN_UNIT_ID, OpenRelay(callback))
    }

    fun playOpenAd(activity: Activity, callback: AdsOpenCallback) {
        openAd.showAdIfAvailable(activity, OPEN_UNIT_ID, OpenRelay(callback))
    }

    fun loadNativeAd(activity: Activity, aidType: AidType, callback: AdsNativeCallback) {
        loadNative(activity, aidType, callback, 0)
    }

    private fun loadNative(activity: Activity, aidType: AidType, callback: AdsNativeCallback, index: Int) {
        val source = nativeSources[index]
        // Set before the load, so after a waterfall nativeBox points at the last box tried: the
        // one that loaded, or the last one that failed.
        nativeBox = source.box
        // Only load failures move down the list; every other native event goes straight to the
        // page through NativeRelay's delegation.
        val next = NextActions(tryLoadNext = { code, msg ->
            if (index == nativeSources.lastIndex) callback.onAdFailedToLoad(code, msg)
            else loadNative(activity, aidType, callback, index + 1)
        })
        source.box.loadAd(activity, source.unitId(aidType), NativeRelay(callback, next), null)
    }

    fun showNativeAd(
        container: ViewGroup, nativeAdView: View, mediaView: View, tvHeadline: TextView, tvBody: TextView,
        tvBtn: TextView, ivAppIcon: ImageView, tvAdvertiser: TextView, callback: AdsNativeCallback
    ) {
        // Does nothing when no native load has run or destroyNativeAd has cleared the box.
        nativeBox?.populateNativeAdView(
            container, nativeAdView, mediaView, tvHeadline, tvBody, tvBtn, ivAppIcon, tvAdvertiser, callback
        )
    }

    fun stopNativeAd() {
        nativeBox?.stopVideo()
    }

    fun destroyNativeAd() {
        // Destroys both native boxes, then clears nativeBox so a later show or stop does nothing
        // until the next load.
        nativeSources.forEach { it.box.destroy() }
        nativeBox = null
    }

    fun loadInlineBannerAd(activity: Activity, aidType: AidType, callback: AdsBannerCallback, container: ViewGroup) {
        loadBanner(activity, aidType, callback, container, 0)
    }

    private fun loadBanner(activity: Activity, aidType: AidType, callback: AdsBannerCallback, container: ViewGroup, index: Int) {
        val source = bannerSources[index]
        val next = NextActions(tryLoadNext = { code, msg ->
            if (index == bannerSources.lastIndex) callback.onError(code, msg)
            else loadBanner(activity, aidType, callback, container, index + 1)
        })
        // source.box() builds a new banner box for each attempt, so a failed box object is dropped
        // and not reused by the next try.
        source.box().loadAd(activity, source.unitId(aidType), container, true, BannerRelay(callback, next))
    }

    /** A box's rewarded-ad events, told to the page (none for a preload) or handed to the next box. */
    private class RewardRelay(val callback: AdsRewardedCallback?, val next: NextActions) : RewardAdCallback {
        /**
         * A missing code becomes -1 and a missing message an empty string before the next box, or
         * the page, sees them.
         */
        override fun onFailToLoad(code: Int?, message: String?) {
            next.tryLoadNext?.invoke(code ?: -1, message ?: "")
        }

        override fun onLoaded() {}

        override fun onShowed() {
            callback?.onShowed()
        }

        override fun onFailedToShow(code: Int?, message: String?) {
            next.tryShowNext?.invoke(code ?: -1, message ?: "")
        }

        override fun onAdDismissed(earnedReward: Boolean) {
            callback?.onAdDismissed(earnedReward)
        }

        override fun onEarnedReward(rewardItem: RewardAdModel) {
            Logger.d(TAG, "reward earned: ${rewardItem.responseId}")
            // The boxes report rewards locally: the page's data for this one (a CustomReceiveModel) goes to the server.
            val data = callback?.getCustomData(rewardItem.responseId ?: "", rewardItem.extra)
            // The reward is posted only when the box marks it for local report and the page
            // returns data. A preload relay has no callback, so data is null and nothing is sent.
            // The data is parsed as JSON into ClientNoticeParam and sent through BookApi's
            // postClientNotice.
            if (rewardItem.isLocalReport && !data.isNullOrEmpty()) {
                val notice = GsonUtils.fromJson(data, ClientNoticeParam::class.java)
                RetrofitManager.request(BookApi::class.java, { postClientNotice(notice) })
            }
        }

        override fun onStartPlay(loadState: Int, isAdPreLoad: Boolean) {
            callback?.onStartPlay(loadState, isAdPreLoad)
        }

        /**
         * A play failure counts as a show failure, with the ad state as the code and a fixed
         * message, so the next box is tried.
         */
        override fun onPlayFailed(adState: Int) {
            next.tryShowNext?.invoke(adState, "play failed")
        }

        /**
         * Returns an empty string for a preload relay or for a page that returns null, which keeps
         * the result non-null.
         */
        override fun getCustomData(responseId: String, callbackExtra: Any?): String =
            callback?.getCustomData(responseId, callbackExtra) ?: ""

        override fun onClick(placementId: String) {}
    }

    /**
     * Forwards open-ad events one to one, except that the shown and paid events are dropped.
     */
    private class OpenRelay(val callback: AdsOpenCallback) : OpenAdCallBack {
        override fun onAdLoaded() = callback.onAdLoaded()
        override fun onAdFailToLoad(code: Int, desc: String) = callback.onAdFailToLoad(code, desc)
        override fun onAdShowed() {}
        override fun onAdShowNotLoaded() = callback.onAdShowNotLoaded()
        override fun onAdFailedToShow(code: Int, desc: String) = callback.onAdFailedToShow(code, desc)
        override fun onAdDismissed() = callback.onAdDismissed()
        override fun onPaidEvent(adType: Int, adValue: PayAdValue) {}
    }

    /**
     * Delegates every NativeAdCallback member to the page's callback except load failure, which
     * goes down the waterfall first.
     */
    private class NativeRelay(val callback: AdsNativeCallback, val next: NextActions) : NativeAdCallback by callback {
        override fun onAdFailedToLoad(code: Int, msg: String) {
            next.tryLoadNext?.invoke(code, msg)
        }
    }

    private class BannerRelay(val callback: AdsBannerCallback, val next: NextActions) : BannerAdCallback {
        override fun onLoaded() = callback.onLoaded()
        /**
         * Banner boxes report the code as text: "3" becomes 3, while null or a non-numeric code
         * becomes -1.
         */
        override fun onFailedToLoad(code: String?, msg: String?) {
            next.tryLoadNext?.invoke(code?.toIntOrNull() ?: -1, msg ?: "")
        }
        override fun onClosed() {}
        override fun onOpened() {}
        override fun onImpression() {}
        override fun onClicked() {}
        override fun onSwipeGestureClicked() {}
    }
}
