/*
 * Loads, caches and shows one AdMob app open ad at a time. loadAd starts a request unless the SDK
 * is not initialised, a load is already running or a fresh ad is cached, and AppOpenLoadCallback
 * stores the loaded ad with its load time. showAdIfAvailable shows the cached ad, or reports that
 * none is loaded and starts a load. AppOpenShowCallback drops the ad after it is dismissed or
 * fails to show, then loads the next one. The cached ad and the loading and showing flags are
 * shared by all three classes.
 */
package com.welbefen.isolate.ggads.isolate

import android.app.Activity
import android.content.Context
import com.cymeren.adsbox.base.bean.PayAdValue
import com.cymeren.adsbox.base.cakllback.OpenAdCallBack
import com.cymeren.adsbox.base.cakllback.OpenAdInitCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import logging.Logger
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 谷歌开屏广告
 */
internal class AdmobOpenAd : OpenAdInitCallback {

    // 开屏广告对象
    private var appOpenAd: AppOpenAd? = null
    /**
     * Epoch millis when appOpenAd arrived, checked by isAdAvailable for the four-hour expiry.
     */
    private var loadTime: Long = 0

    // 标记是否正在加载
    private var loading = false
    private var showing = false

    override fun loadAd(context: Context, adId: String, callback: OpenAdCallBack, contentUrl: String?) {
        if (!AdmobAdsBox.isInitSuccess()) {
            callback.onAdFailToLoad(0, "not init")
            return
        }

        // While a load is in flight this returns without calling the callback, so only the caller
        // that started the load hears its result.
        if (loading) return
        if (isAdReady()) {
            callback.onAdLoaded()
            return
        }

        loading = true

        val realAdId = resolveAdUnitId(adId)
        Logger.info("load adId: $realAdId")
        AppOpenAd.load(
            context,
            realAdId,
            AdmobAdsBox.newRequestBuilder(contentUrl).build(),
            AppOpenLoadCallback(callback)
        )
    }

    override fun showAdIfAvailable(act: Activity, adId: String, callback: OpenAdCallBack) {
        if (isShowingAd()) {
            Logger.debug("The app open ad is already showing.")
            return
        }

        if (!isAdReady()) {
            Logger.debug("The app open ad is not ready yet.")
            callback.onAdShowNotLoaded()
            // The callback first gets onAdShowNotLoaded and later the outcome of this load.
            loadAd(act, adId, callback)
            return
        }

        Logger.debug("Will show ad.")

        // The show callback keeps the activity and id so it can reload after dismissal or failure.
        // showing is set before show() so a second call during display returns early, and only the
        // dismiss or failure callbacks clear it.
        appOpenAd!!.fullScreenContentCallback = AppOpenShowCallback(act, adId, callback)
        // 付费事件回调
        appOpenAd!!.onPaidEventListener = OnPaidEventListener { adValue ->
            callback.onPaidEvent(
                2, PayAdValue(
                    adValue.precisionType,
                    adValue.currencyCode,
                    adValue.valueMicros
                )
            )
        }
        // 展示广告
        setShowingAd(true)
        appOpenAd!!.show(act)
    }

    // 开屏广告是否已经加载，且没有过期
    private fun isAdReady(): Boolean {
        return appOpenAd != null && isAdAvailable()
    }

    private fun isAdAvailable(): Boolean {
        val dateNow = Date()
        // With loadTime 0 and now at 14,400,000 ms the difference equals the four-hour limit, so
        // the ad already counts as expired.
        return (dateNow.time - loadTime) < TimeUnit.HOURS.toMillis(4)
    }

    override fun isShowingAd(): Boolean {
        return showing
    }

    override fun setShowingAd(show: Boolean) {
        showing = show
    }

    private fun resolveAdUnitId(adId: String): String {
        return if (AdmobAdsBox.isTest()) "ca-app-pub-3940256099942544/9257395921" else adId
    }

    inner class AppOpenLoadCallback(private val callback: OpenAdCallBack) :
        AppOpenAdLoadCallback() {

        override fun onAdLoaded(ad: AppOpenAd) {
            Logger.info("onOpenAdLoaded")
            // 开屏广告已加载完成，回调接口
            appOpenAd = ad
            // loading is cleared on both success and failure so the next loadAd can send a new
            // request.
            loading = false
            loadTime = Date().time
            callback.onAdLoaded()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Logger.error("onOpenAdFailedToLoad, ${adError.code}, ${adError.message}")
            loading = false
            callback.onAdFailToLoad(adError.code, adError.message)
        }
    }

    inner class AppOpenShowCallback(
        private val activity: Activity,
        private val adId: String,
        private val callback: OpenAdCallBack,
    ) :
        FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Logger.info("onOpenAdDismissed")
            // 关闭后释放资源，然后尝试重新请求下一次
            appOpenAd = null
            setShowingAd(false)
            callback.onAdDismissed()
            // 开始重新请求开屏广告
            loadAd(activity, adId, callback)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Logger.error("onOpenAdFailedToShow, ${adError.code}, ${adError.message}")
            appOpenAd = null
            setShowingAd(false)
            callback.onAdFailedToShow(adError.code, adError.message)
            // 开始重新请求开屏广告
            loadAd(activity, adId, callback)
        }

        override fun onAdShowedFullScreenContent() {
            Logger.info("onOpenAdShowed")
            callback.onAdShowed()
        }
    }
}
