/*
 * Manages rewarded ads keyed by the id from getAdId in a concurrent map, where each entry's atomic
 * state moves LOAD_START → LOADING → LOAD_DONE → STATE_TO_SHOW → STATE_SHOWING. Subclasses supply
 * getAdId, loadAd and showAd, and report back through AdLoadCallback and AdShowCallback, which
 * move the state and forward events to the stored RewardAdCallback. checkLoadAndPlay picks by
 * state whether to start a load, mark the entry to play once loaded, or hand a show action to
 * onReadyPlay. Dismissal removes the entry, so the next load starts fresh.
 */
package com.cymeren.adsbox.base

import android.app.Activity
import android.util.Log
import com.cymeren.adsbox.base.bean.RewardAdModel
import com.cymeren.adsbox.base.cakllback.RewardAdCallback
import com.cymeren.adsbox.base.cakllback.RewardAdInitCallback
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 激励视频广告基类
 */
abstract class BaseRewardAd<T>(val tag: String, val isLocalReport: Boolean = true) : RewardAdInitCallback {
    /**
     * 数据class
     */
    class AdData<T>(
        val adId: String,
        val state: AtomicInteger,
        var callback: RewardAdCallback?,
        var onReadyPlay: ((() -> Unit) -> Unit)? = null,
        var rewardedAd: T? = null,
        // 用于报告发放奖励
        var extra: Any? = null
    ) {
        /**
         * Set on each load call; true when a play request started the load, which makes
         * loadSuccess go straight on to play.
         */
        var loadForShow = false
        /**
         * Set when play is requested while a load is in flight, so loadSuccess re-runs
         * checkLoadAndPlay once the ad arrives.
         */
        var playWhenLoading = false
        /**
         * Filled by loadSuccess; a null value at LOAD_DONE makes checkLoadAndPlay fail the play
         * and drop the entry.
         */
        var placementId: String? = null
    }

    /**
     * Entries live from the first load until showDismiss, a LOAD_DONE play with no placement id,
     * or onDestroy.
     */
    private var adMap = ConcurrentHashMap<String, AdData<T>>()

    fun getRewardedAd(adId: String): T? = adMap[adId]?.rewardedAd

    fun setRewardedAd(adId: String, ad: T?) {
        adMap[adId]?.rewardedAd = ad
    }

    override fun load(
        activity: Activity,
        adId: String,
        callback: RewardAdCallback?,
        onReadyPlay: ((() -> Unit) -> Unit)?,
        extra: Any?,
        loadForShow: Boolean
    ) {
        val mAdId = getAdId(adId)
        val adData = adMap[mAdId]
        // An existing entry keeps its state; only non-null arguments replace its stored callback,
        // extra and onReadyPlay.
        val ad = if (adData == null) {
            AdData<T>(mAdId, AtomicInteger(BaseAdsBox.LOAD_START), callback, onReadyPlay, extra = extra).also {
                adMap[mAdId] = it
            }
        } else {
            // 同步更新callback，用于即时回调
            if (callback != null) adData.callback = callback
            if (extra != null) adData.extra = extra
            if (onReadyPlay != null) adData.onReadyPlay = onReadyPlay
            adData
        }
        // 点击触发的加载
        ad.loadForShow = loadForShow
        // Only the call that moves the state from LOAD_START to LOADING starts a load, so calls
        // made while loading or after loading never start a second one.
        if (ad.state.compareAndSet(BaseAdsBox.LOAD_START, BaseAdsBox.LOADING)) {
            loadAd(AdLoadCallback(mAdId, ad, activity))
            Log.w(tag, "start load, $mAdId, callback: $callback")
        }
    }

    override fun onDestroy() {
        adMap.clear()
    }

    override fun adState(adId: String): Int {
        val mAdId = getAdId(adId)
        // An unknown id reports 0, the same value as LOAD_START.
        return adMap[mAdId]?.state?.get() ?: 0
    }

    override fun checkLoadAndPlay(
        activity: Activity,
        adId: String,
        callback: RewardAdCallback,
        onReadyPlay: ((() -> Unit) -> Unit)?,
        extra: Any?,
    ) {
        val mAdId = getAdId(adId)
        val adData = adMap[mAdId]
        // With no entry, LOAD_START is reported and the load runs with loadForShow true, so the ad
        // plays as soon as loadSuccess arrives.
        if (adData == null) {
            Log.w(tag, "checkLoadAndPlay, adData is null, $mAdId")
            callback.onStartPlay(BaseAdsBox.LOAD_START, false)
            load(activity, mAdId, callback, onReadyPlay, extra, true)
        } else {
            val state = adData.state.get()
            adData.callback = callback
            adData.extra = extra
            adData.onReadyPlay = onReadyPlay
            Log.w(tag, "checkLoadAndPlay, state: $state, $mAdId, callback: $callback")
            when (state) {
                BaseAdsBox.LOAD_START -> {
                    callback.onStartPlay(BaseAdsBox.LOAD_START, false)
                    load(activity, mAdId, callback, onReadyPlay, extra, true)
                }
                BaseAdsBox.LOADING -> {
                    // The second argument is true when the running load was not started by a play
                    // request.
                    callback.onStartPlay(BaseAdsBox.LOADING, !adData.loadForShow)
                    adData.playWhenLoading = true
                }
                BaseAdsBox.LOAD_DONE -> {
                    // Moving to STATE_TO_SHOW before showing sends a repeated call during the show
                    // to the last branch, so the ad is not shown twice.
                    adData.state.set(BaseAdsBox.STATE_TO_SHOW)
                    val placementId = adData.placementId
                    if (placementId == null) {
                        callback.onPlayFailed(state)
                        adMap.remove(adData.adId)
                    } else {
                        Log.d(tag, "extra: $extra")
                        callback.onStartPlay(BaseAdsBox.LOAD_DONE, !adData.loadForShow)
                        // The show runs only when onReadyPlay calls the function it receives; with
                        // a null onReadyPlay the state stays STATE_TO_SHOW and nothing is shown.
                        onReadyPlay?.invoke { show(activity, adData, placementId) }
                    }
                }
                // A show is already pending or running, so only STATE_NONE is reported.
                BaseAdsBox.STATE_TO_SHOW, BaseAdsBox.STATE_SHOWING -> {
                    callback.onStartPlay(BaseAdsBox.STATE_NONE, !adData.loadForShow)
                }
            }
        }
    }

    private fun show(activity: Activity, adData: AdData<T>, placementId: String) {
        Log.w(tag, "show, callback: ${adData.callback}")
        showAd(AdShowCallback(activity, placementId, adData))
    }

    abstract fun getAdId(adId: String): String

    abstract fun loadAd(loadCallback: AdLoadCallback)

    abstract fun showAd(showCallback: AdShowCallback)

    inner class AdLoadCallback(val adId: String, val adData: AdData<T>, val act: Activity) {

        fun loadFailed(message: String?) {
            Log.e(tag, "onAdFailedToLoad, $message")
            // Back to LOAD_START so a later load or checkLoadAndPlay can start a new load.
            adData.state.set(BaseAdsBox.LOAD_START)
            adData.callback?.onFailToLoad(message = message)
        }

        fun loadSuccess(placementId: String?) {
            adData.also {
                it.state.set(BaseAdsBox.LOAD_DONE)
                it.placementId = placementId
            }.callback?.also {
                it.onLoaded()
                if (adData.loadForShow || adData.playWhenLoading) {
                    // The state is now LOAD_DONE, so this re-entry takes the show branch. Example:
                    // play tapped during loading set playWhenLoading, so the ad is shown here.
                    checkLoadAndPlay(act, adData.adId, it, adData.onReadyPlay, adData.extra)
                }
            }
        }
    }

    inner class AdShowCallback(val activity: Activity, val adId: String, val adData: AdData<T>) {

        var isEarnedReward = false
        private var earnedRewardTime = 0L

        fun showStart() {
            Log.w(tag, "onAdShowed")
            adData.state.set(BaseAdsBox.STATE_SHOWING)
            adData.callback?.onShowed()
        }

        /**
         * 主动点击异常
         */
        fun showFailed(message: String?) {
            Log.e(tag, "onAdFailedToShow, $message")
            // Returning to LOAD_DONE keeps the loaded ad, so a later checkLoadAndPlay can try to
            // show it again.
            adData.state.set(BaseAdsBox.LOAD_DONE)
            adData.callback?.onFailedToShow(message = message)
        }

        /**
         * 正常关闭
         */
        fun showDismiss() {
            Log.w(tag, "onAdDismiss")
            adData.state.set(BaseAdsBox.LOAD_START)
            // Removing the entry makes the next load create a new AdData with a fresh state.
            adMap.remove(adData.adId)
            // onEarnedReward一般在dismiss前面执行
            // 部分广告SDK没有该判断，会导致回调顺序不对
            // 如果异常，过500毫秒再回调
            if (isEarnedReward) {
                adData.callback?.onAdDismissed(isEarnedReward)
            } else {
                // The flag is read when the timer fires, so a showComplete arriving within the 500
                // ms still reports the reward; the callback is posted through MainScope, which
                // runs on the main thread.
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        MainScope().launch {
                            adData.callback?.onAdDismissed(isEarnedReward)
                        }
                    }
                }, 500)
            }
        }

        fun showComplete() {
            Log.w(tag, "onAdComplete")
            isEarnedReward = true
            earnedRewardTime = System.currentTimeMillis()
            // The state returns to LOAD_START while the entry stays in the map until showDismiss
            // removes it.
            adData.state.set(BaseAdsBox.LOAD_START)
            // The reward model carries the placement id that show passes in as adId, the extra
            // stored for this play, and this class's isLocalReport setting.
            val resData = RewardAdModel().also {
                it.responseId = adId
                it.extra = adData.extra
                it.isLocalReport = isLocalReport
            }
            adData.callback?.onEarnedReward(resData)
        }

        /**
         * 主动点击广告
         */
        fun showClick() {
            Log.w(tag, "onAdClick")
            // Reports the placement id that show passes in as adId.
            adData.callback?.onClick(adId)
        }
    }
}
