/*
 * Decides what the app shows first at launch and routes the user onward. onCreate first takes a
 * deep link from a Firebase push or the intent data; the decorView post then leads to initLaunch,
 * which shows a cached start banner or falls through to checkPlayOpenAd. checkPlayOpenAd waits for
 * the ad config and a loaded ad, then plays the open ad or calls openNextPage. The banner
 * countdown, the skip button, the ad callbacks and the post-login banner callback all end in
 * openNextPage or RouterHandler.openBanner. Across these paths, countdownJob and adReady
 * coordinate the timing, and CanreadConfig.currentJumpedLink keeps the same link from being routed
 * twice.
 */
package com.valvovia.canread.start

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import api.AppConfigApi
import com.blankj.utilcode.util.ActivityUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.component.ComponentCenter
import com.valvovia.canread.databinding.ActivityStartUpBinding
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.net.AppLanguageUse
import com.valvovia.canread.net.LanguageUseEvent
import com.valvovia.canread.net.StartPageClickEvent
import com.valvovia.canread.net.StartPageRecEvent
import com.valvovia.canread.net.service.BannerModel
import com.valvovia.canread.router.RouterHandler
import com.valvovia.canread.setting.language.LanguageManager
import com.valvovia.fanread.EntranceActivity
import com.valvovia.plugin.FirebaseManager
import com.valvovia.plugin.ads.AdsOpenCallback
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.util.withThreadName
import com.welbefen.network.RetrofitManager
import statusbar.WindowHelper
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

@SuppressLint("CustomSplashScreen")
class StartUpActivity : BaseActivity<ActivityStartUpBinding>() {

    /**
     * Deep link still waiting to be routed; openNextPage routes it ahead of the reader or entrance
     * page.
     */
    private var pendingUri: Uri? = null
    /**
     * Tracking source passed to the router; if empty, openNextPage fills it from the link's
     * "source" query parameter.
     */
    private var source: String? = null
    /**
     * Seconds left on the banner countdown; it is decremented on the main thread as each label is
     * shown.
     */
    private var countdown = 5
    /**
     * Held so that a skip, a banner click or a finished login can cancel the pending openNextPage.
     */
    private var countdownJob: Job? = null
    private val openAdCallback = AdsOpenCallbackImpl()
    /**
     * Set on both a loaded ad and a failed load, so the polling in checkPlayOpenAd ends either
     * way.
     */
    private var adReady = false

    override fun getVBin(): ActivityStartUpBinding =
        ActivityStartUpBinding.inflate(layoutInflater)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StartUpActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Starting the preload here lets ad loading overlap the config request and the banner
        // countdown.
        preLoadOpenAd()
        WindowHelper.of(this).setup()

        //Reset jump link
        CanreadConfig.currentJumpedLink = null

        when {
            // A non-null launch URL from a push wins over the intent data and tags the source as
            // "FirebasePush".
            FirebaseManager.parseLaunchUrl(intent)?.also {
                Logger.info("firebase启动".withThreadName())
                source = "FirebasePush"
                pendingUri = it
            } != null -> {}

            else -> {
                pendingUri = intent?.data
                // When brought to front, the next page opens at once, and onCreate stops here once
                // the activity is finishing.
                if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                    Logger.info("后台启动".withThreadName())
                    openNextPage()
                    if (isFinishing) {
                        ComponentCenter.onAppReady()
                        return
                    }
                } else {
                    Logger.info("正常冷启动".withThreadName())
                }
            }
        }

        // When the EntranceActivity reference still resolves, the banner is skipped and this path
        // returns before onAppReady, the language tracking and the pendingIndex reset.
        if (EntranceActivity.instance != null && EntranceActivity.instance?.get() != null) {
            checkPlayOpenAd()
            return
        }

        // Posting defers initLaunch to a later main-thread message, after onCreate has returned.
        window.decorView.post {
            initLaunch()
        }

        ComponentCenter.onAppReady()

        intent?.getStringExtra("language")?.let {
            Trackers.sendTrackData(AppLanguageUse(LanguageManager.getEnglishName(it)))
        }

        CanreadConfig.pendingIndex = 0
    }

    private fun initLaunch() {
        // The stored language defaults to "en" when nothing is saved, and is reported only on the
        // first launch.
        val language = CanreadConfig.mmkvLazy.value.getString("LANGUAGE", "en")
        if (Trackers.isFirstLaunch()) {
            Trackers.setFirstLaunch()
            Trackers.sendTrackData(LanguageUseEvent(LanguageManager.getEnglishName(language), 1))
        }
        ComponentCenter.onAppReady()

        // A banner goes through showBanner; without one, the open-ad check decides the next step.
        val banner = BannerManager.loadBanner()
        if (null != banner) {
            showBanner(banner)
        } else {
            checkPlayOpenAd()
        }
    }

    /**
     * 检查闪屏页
     */
    fun checkPlayOpenAd() {
        // On a first launch no ad is shown and the next page opens at once.
        if (Trackers.isFirstLaunch()) {
            openNextPage()
            return
        }
        val launchTime = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO) {
            // The config is fetched only while oadEnable is still unknown; only an exact true from
            // the response enables the ad.
            if (CanreadConfig.oadEnable == null) {
                val config = RetrofitManager.request(AppConfigApi::class.java, { getCommonConfig() }, {
                    CanreadConfig.oadEnable = it.data?.showOpenAd == true
                })
                config.await()
            }
            //for a max timeout
            var waitTimeout = 3000L - (System.currentTimeMillis() - launchTime)
            while (!adReady && waitTimeout > 0) {
                delay(500)
                waitTimeout -= 500
            }
            Logger.debug("checkPlayOpenAd() showOpenAdv = " + CanreadConfig.oadEnable)
            lifecycleScope.launch(Dispatchers.Main) {
                // Only true plays the ad; null, when no response set it, or false goes straight to
                // the next page.
                if (CanreadConfig.oadEnable == true) {
                    playOpenAd()
                } else {
                    openNextPage()
                }
            }
        }
    }

    fun preLoadOpenAd() {
        AdsProxy.preLoadOpenAd(this, openAdCallback)
    }

    private fun playOpenAd() {
        AdsProxy.playOpenAd(this, openAdCallback)
    }

    override fun startAnimation() {
    }

    /**
     * Zero animation resources turn off the transition when this activity changes.
     */
    override fun endAnimation() {
        overridePendingTransition(0, 0)
    }

    private fun openNextPage() {
        // A link already routed this launch is skipped, and the reader or entrance page opens
        // instead.
        if (null != pendingUri && CanreadConfig.currentJumpedLink != pendingUri.toString()) {
            if (TextUtils.isEmpty(source)) {
                source = pendingUri!!.getQueryParameter("source")
            }
            RouterHandler.jumpToUri(
                this,
                pendingUri!!,
                source = source
            )
            CanreadConfig.currentJumpedLink = pendingUri.toString()
            // This branch returns without calling finish(), so the router's target opens on top of
            // this activity.
            return
        }
        val bookId = CanreadConfig.lastBookId
        // A bookId of 0 means there is no last book, so the entrance page opens even when
        // isReadingShow is true.
        if (CanreadConfig.isReadingShow && bookId != 0L) {
            RouterHandler.openReader(this, bookId, source = "lastBook")
        } else {
            val hasReqLanguage = this.intent != null && this.intent.getStringExtra("language") != null
            // A "language" extra selects tab 1; otherwise tab 0.
            EntranceActivity.startActivity(this, tabIndex = if (hasReqLanguage) 1 else 0)
        }
        finish()
    }


    @SuppressLint("SetTextI18n")
    fun launchCountdown() {
        // After a 300 ms delay, the label counts down from 5s about once a second; the text
        // updates hop to the main thread, and openNextPage runs when countdown reaches 0.
        countdownJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            while (countdown > 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    mViewBinding.versionText.text = "${countdown--}s"
                }
                delay(1000)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                openNextPage()
            }
        }
    }

    fun showBanner(banner: BannerModel) {
        // Only content types 1, 2 and 3 are displayed; any other type skips the banner.
        when (banner.contentType) {
            1, 2, 3 -> {}
            else -> {
                openNextPage()
                return
            }
        }
        try {
            // use closes the stream, and any failure while opening or decoding logs the error and
            // skips the banner.
            FileInputStream(BannerManager.getBannerFile()).use {
                mViewBinding.logoImage.setImageBitmap(
                    BitmapFactory.decodeStream(it)
                )
            }
        } catch (e: Exception) {
            Logger.error("[banner] show banner error: $e")
            openNextPage()
            return
        }
        setupBannerLayout(banner)
    }

    fun setupBannerLayout(banner: BannerModel) {
        val mallId = banner.mallId.toString()
        val novelId = banner.novelId.toString()
        val statusHeight = WindowHelper.getStatusBarHeight(this)
        val tipsLp = mViewBinding.leftLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar height is added to the skip button's top margin so the button sits below
        // the status bar.
        tipsLp.topMargin += statusHeight
        mViewBinding.leftLayout.visibility = View.VISIBLE
        mViewBinding.leftLayout.layoutParams = tipsLp
        mViewBinding.leftLayout.setOnClickListener {
            countdownJob?.cancel()
            openNextPage()
        }
        mViewBinding.logoImage.visibility = View.VISIBLE
        mViewBinding.logoImage.setOnClickListener {
            val loginState = LoginController.getLoginState()
            // In login states 0, 1 and 3, the click only registers a callback and leaves the
            // countdown running, so openNextPage may still fire before the banner opens.
            if (loginState == 0 || loginState == 1 || loginState == 3) {
                // wait for the login to finish before opening the banner
                val callback = BannerLoginCallback(this@StartUpActivity, banner)
                LoginController.addListener(callback)
            } else {
                countdownJob?.cancel()
                RouterHandler.openBanner(banner, this@StartUpActivity, source = "startPage")
            }
            // The click is tracked in both branches; the impression below is sent once the
            // countdown has started.
            Trackers.sendTrackData(StartPageClickEvent(mallId, novelId))
        }
        launchCountdown()
        Trackers.sendTrackData(StartPageRecEvent(mallId, novelId))
    }

    inner class AdsOpenCallbackImpl : AdsOpenCallback("StartUpActivity") {
        override fun onAdLoaded() {
            super.onAdLoaded()
            this@StartUpActivity.adReady = true
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            // Posting with no delay runs openNextPage on a later main-thread message instead of
            // inside the ad callback.
            this@StartUpActivity.mViewBinding.root.postDelayed({
                this@StartUpActivity.openNextPage()
            }, 0)
        }

        override fun onAdFailToLoad(code: Int, desc: String?) {
            super.onAdFailToLoad(code, desc)
            this@StartUpActivity.adReady = true
        }

        override fun onAdShowNotLoaded() {
            super.onAdShowNotLoaded()
            this@StartUpActivity.openNextPage()
        }

        override fun onAdFailedToShow(code: Int, desc: String?) {
            super.onAdFailedToShow(code, desc)
            this@StartUpActivity.openNextPage()
        }
    }

    private class BannerLoginCallback(
        val activity: StartUpActivity,
        val model: BannerModel,
    ) : LoginCallback {
        override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
            // The top activity is used because StartUpActivity may have finished by the time login
            // completes; with no top activity, nothing opens.
            val top = ActivityUtils.getTopActivity()
            if (null != top) {
                activity.countdownJob?.cancel()
                RouterHandler.openBanner(model, top, source = "startPage")
            }
        }
    }
}
