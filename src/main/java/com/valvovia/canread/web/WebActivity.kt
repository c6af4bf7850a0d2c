/*
 * Hosts web pages in a custom WebView screen that is opened through companion helpers, which pack
 * a URL, a page type and a source tag into Intent extras. onCreate reads those extras, wires the
 * web view clients and callbacks, registers with EventBus and loads the URL, and onDestroy
 * unregisters and tears down the rewarded ad. The type field decides which title-bar button
 * appears and how clicks, payment results and ad dismissal behave. Rewarded ads, membership
 * refresh and user-info requests report back through onAdResult, onPayResult and title-bar
 * updates.
 */
package com.valvovia.canread.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.valvovia.canread.databinding.ActivityWebBinding
import com.valvovia.canread.main.CustomFloatDialog
import com.valvovia.canread.net.AppRechargeGpShowEvent
import com.valvovia.canread.net.TurnPageShareClickEvent
import com.valvovia.common.AtomDelegate
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AdsRewardedCallback
import com.valvovia.plugin.ads.AidType
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.plugin.pay.GpBillingManager
import com.valvovia.plugin.pay.PaymentApi
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo
import com.valvovia.util.IntentUtil
import com.valvovia.util.ToastHelper
import com.valvovia.widget.dialog.DialogTwoButton
import com.welbefen.network.RetrofitManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import api.UserApi
import api.syncUserInfo
import v1.MessageEvent
import v1.RefreshEvent
import v1.ReloadWebEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class WebActivity<T> : BaseWebActivity<ActivityWebBinding>() {

    companion object {

        /**
         * Values stored in the TYPE extra; in this class TYPE_TASK, TYPE_AUTHOR and
         * TYPE_MEMBERSHIP change title-bar and click behaviour, and the raw value is also handed
         * to CanreadWebViewClient.
         */
        const val TYPE_TASK = 1
        const val TYPE_AUTHOR = 2
        const val TYPE_MEMBERSHIP = 3
        const val TYPE_NOADS = 4
        const val TYPE_WELFARE = 5
        const val TYPE_LIMITFREE = 6

        /**
         * fromForWeb defaults to "0", which is non-empty, so start always adds the query map here;
         * goRewards(ctx) builds rewardUrl with from "0" and isFirstLogin "0".
         */
        fun goRewards(
            context: Context,
            fromForWeb: String = "0",
            isFirstLogin: Boolean = false
        ) {
            start(
                context,
                ServerUrls.rewardUrl,
                true,
                type = TYPE_TASK,
                from = "",
                fromForWeb = fromForWeb,
                isFirstLogin = isFirstLogin
            )
        }

        /**
         * withAtom is false, so the fixed address is put into the Intent as written, without
         * AtomDelegate.buildUrl.
         */
        fun goPolicy(context: Context) {
            start(context, "https://www.reader.example/privacy.html", false)
        }

        fun goService(context: Context) {
            start(context, "https://www.reader.example/terms.html", false)
        }

        fun goLimitFree(
            context: Context,
            from: String,
            fromForWeb: String = "0",
            isFirstLogin: Boolean = false
        ) {
            start(
                context,
                ServerUrls.limitFreeUrl,
                true,
                type = TYPE_LIMITFREE,
                from = from,
                fromForWeb = fromForWeb,
                isFirstLogin = isFirstLogin
            )
        }

        fun goWelfare(
            context: Context,
            from: String,
            fromForWeb: String = "0",
            isFirstLogin: Boolean = false
        ) {
            start(
                context,
                ServerUrls.welfareUrl,
                true,
                type = TYPE_WELFARE,
                from = from,
                fromForWeb = fromForWeb,
                isFirstLogin = isFirstLogin
            )
        }

        /**
         * Uses the default type 0 and an empty fromForWeb, so AtomDelegate.buildUrl gets only the
         * URL; when chapter is null the string template writes the literal text null as
         * chapter_id.
         */
        fun goReport(context: Context, novelId: Long, chapter: Chapter?) {
            start(
                context,
                "${ServerUrls.h5BaseUrl}/feedback/index.html?novel_id=${novelId}&chapter_id=${chapter?.chapterId}#/story"
            )
        }

        /**
         * Always targets WebActivity itself. With withAtom and an empty fromForWeb the URL goes
         * through buildUrl alone; otherwise fromForWeb and isFirstLogin ("1" or "0") are passed as
         * a map. The "from" extra carries the separate from argument unchanged.
         */
        fun start(
            context: Context,
            url: String,
            withAtom: Boolean = true,
            type: Int = 0,
            from: String = "",
            fromForWeb: String = "",
            isFirstLogin: Boolean = false,
        ) {
            context.startActivity(Intent(context, WebActivity::class.java).apply {
                putExtra("from", from)
                putExtra(TYPE, type)
                if (withAtom) {
                    if (fromForWeb.isEmpty()) {
                        putExtra(URL, AtomDelegate.buildUrl(url))
                    } else {
                        putExtra(
                            URL, AtomDelegate.buildUrl(url, hashMapOf(
                                "from" to fromForWeb,
                                "isFirstLogin" to if (isFirstLogin) "1" else "0",
                            ))
                        )
                    }
                } else {
                    putExtra(URL, url)
                }
            })
        }

        /**
         * Both keys are private, so only start writes these extras and only this class reads them.
         */
        private const val TYPE = "TYPE"

        private const val URL = "URL"

    }

    override fun getVBin(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * The start URL from the Intent; the retry button and the share action use it, while back
     * handling reads the web view's current URL instead.
     */
    private var url: String = ""

    /**
     * Stays 0 until refreshTitleBlock copies the TYPE extra, so type-gated branches do nothing
     * before the VIP check in requestUpdateVipState reaches refreshTitleBlock.
     */
    private var type: Int = 0

    override val currentBookId: Long? get() = null

    override val webView: CanreadWebView get() = mViewBinding.webView

    /**
     * Maps a reward task type to an ad slot: 1 gives sign, 8 gives points, and 3 gives video.
     */
    private fun getH5Ad(type: Int = 1): AidType {
        return when (type) {
            1 -> AidType.sign
            7, 8, 9, 10 -> AidType.points
            else -> AidType.video
        }
    }

    /**
     * Only permissionType is handled; other message types are ignored. Events arrive between the
     * register call in onCreate and the unregister call in onDestroy.
     */
    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageEvent.permissionType -> updatePermission()
        }
    }

    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onRefresh(event: ReloadWebEvent) {
        mViewBinding.webView.reload()
    }

    /**
     * A null URL falls to the else branch. On welfare pages the title bar is hidden and stops
     * fitting system windows, and progressImage, which is clickable through onClick, takes its
     * place.
     */
    private fun check2ShowTitleBar() {
        val url = mViewBinding.webView.url
        if (url?.contains(ServerUrls.welfareUrl) == true) {
            mViewBinding.titleBar.root.run {
                fitsSystemWindows = false
                isVisible = false
            }
            mViewBinding.progressImage.isVisible = true

        } else {
            mViewBinding.titleBar.root.run {
                fitsSystemWindows = true
                isVisible = true
            }
            mViewBinding.progressImage.isVisible = false
        }

    }

    override fun doUpdateVisitedHistory(url: String?) {
        super.doUpdateVisitedHistory(url)
        // Runs after each history update, so moving between welfare and other pages toggles the
        // title bar.
        check2ShowTitleBar()
    }

    override fun finishActivity() {
        doFinishFilter()
    }

    override fun onGetProductInfo(productId: String) {
        Trackers.sendTrackData(
            AppRechargeGpShowEvent(from, productId)
        )
    }

    /**
     * registerForActivityResult must run before the activity is started, which is why the launcher
     * is assigned first. EventBus is registered before the URL check, so the early finish still
     * relies on onDestroy to unregister.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val activity = this
            activity.lifecycleScope.launch {
                delay(5000)
            }
        }
        EventBus.getDefault().register(this)
        // A missing extra becomes an empty string, which closes the screen at once.
        url = intent?.getStringExtra(URL).orEmpty()
        if (url.isEmpty()) {
            finish()
            return
        }

        // No loading indicator on first open; this call is what eventually sets type through
        // refreshTitleBlock.
        requestUpdateVipState(false)

        // Stays false only if loadUrl throws, which leads to the toast and finish below.
        var loadPage = false

        mViewBinding.webView.run {
            setFromData(from.orEmpty())
            webChromeClient = CanreadWebChromeClient(this@WebActivity)
            // Reads the TYPE extra directly, because the type field may still be 0 at this point.
            webViewClient = CanreadWebViewClient(this@WebActivity, intent.getIntExtra(TYPE, 0)) {
                onPageFinish()
            }
        }
        mViewBinding.titleBar.close.setOnClickListener(this)
        mViewBinding.webView.setCallback(this)
        try {
            mViewBinding.webView.loadUrl(url)
            Logger.debug("webView", "load Url: $url")
            loadPage = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!loadPage) {
            ToastHelper.showLong("Can't load url")
            finish()
        }
        // Marks finish-filter pages so the base class can apply its finish handling.
        if (url.contains(ServerUrls.finishFilterUrl)) {
            needFinishFilter = true
        }
        // Retry reloads the original start URL, not the page that failed.
        mViewBinding.netErrorLayout.setOnRefreshClickListener {
            try {
                mViewBinding.webView.loadUrl(url)
                loadPage = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Hidden until check2ShowTitleBar or setTitleBar shows it.
        mViewBinding.titleBar.root.isVisible = false
        mViewBinding.progressImage.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Example: the store opens at time t and the app resumes at t+3000, so nothing happens and
        // the timestamp is kept; a later resume at t+6000 calls onReviewsResult once and resets
        // the timestamp to -1.
        if (goAppStoreTime > 0 && (System.currentTimeMillis() - goAppStoreTime) >= 5000L) {
            onReviewsResult()
            goAppStoreTime = -1L
        }
        // One-shot flag: it is cleared before updatePermission so the next resume does not repeat
        // the update.
        if (isPermissionRequest) {
            isPermissionRequest = false
            updatePermission()
        }
    }

    open fun onPageFinish() {
        updatePermission()
    }

    override fun onPayResult(state: Int, isInApp: Boolean, orderId: String?, paymentMethod: String?) {
        super.onPayResult(state, isInApp, orderId, paymentMethod)
        // requestMembershipRefresh also calls this with state 4, so a successful membership
        // restore re-runs the VIP check on membership pages.
        if (state == 4 && type == TYPE_MEMBERSHIP) {
            requestUpdateVipState()
        }
    }

    override fun onTPPPayResult(status: Int, orderId: String?, price: Double) {
        super.onTPPPayResult(status, orderId, price)
        if (status == 1 && type == TYPE_MEMBERSHIP) {
            requestUpdateVipState()
        }
    }

    /**
     * Finish-filter pages hand control to the page script instead of closing, membership and
     * hid-ad pages close at once, and other pages step back through history before closing.
     */
    override fun onBackPressed() {
        val url = mViewBinding.webView.url
        if (url?.contains(ServerUrls.finishFilterUrl) == true) {
            sendJsOnFinishWeb()
        } else if (url?.contains(ServerUrls.membershipUrl) == true || url?.contains(ServerUrls.hidAdUrl) == true) {
            super.onBackPressed()
        } else {
            if (mViewBinding.webView.canGoBack()) {
                mViewBinding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Lazy, so the dialog is built once on the first restore tap; confirming retries the last
     * payment and then asks the server to refresh membership.
     */
    private val restoreDialog by lazy {
        object : DialogTwoButton(
            context = this,
            title = getString(R.string.hj),
            cancelText = getString(R.string.nj)
        ) {
            override fun onCancelClick() {
                dismiss()
            }

            override fun onConfirmClick() {
                dismiss()
                GpBillingManager.retryLastPay(this@WebActivity) {
                    requestMembershipRefresh()
                }
            }
        }
    }

    /**
     * Only sets views visible; for types other than task and membership no title-bar button is
     * changed. On membership pages the time view is hidden again when the cached user is VIP.
     */
    private fun refreshTitleBlock() {
        type = intent.getIntExtra(TYPE, 0)
        if (type in intArrayOf(TYPE_TASK)) {
            mViewBinding.titleBar.more.run {
                isVisible = true
                setOnClickListener(this@WebActivity)
                if (type == TYPE_TASK) {
                    setImageResource(R.mipmap.d0)
                }
            }
        } else if (type in intArrayOf(TYPE_MEMBERSHIP)) {
            mViewBinding.titleBar.time.run {
                isVisible = true
                setOnClickListener(this@WebActivity)
                if (type == TYPE_MEMBERSHIP) {
                    if (LoginStorage.userInfo?.isVip == true) {
                        isVisible = false
                    }
                    text = getString(R.string.ni)
                }
            }
        }
    }

    /**
     * Both close and mt behave like the back key. The task dialog's confirm only dismisses it,
     * while author pages share the start URL and send a tracking event.
     */
    override fun onClick(v: View, viewId: Int) {
        when (viewId) {
            R.id.close, R.id.mt -> onBackPressed()
            R.id.more -> {
                if (type == TYPE_TASK) {
                    val tip = getString(R.string.nm)
                    val reset = getString(R.string.nl)
                    val ok = getString(R.string.l_)
                    object : CustomFloatDialog(this, tip, reset, ok, false) {
                        override fun onConfirmClick() {
                            dismiss()
                        }
                    }.show()
                } else if (type == TYPE_AUTHOR) {
                    shareWithSystem(url)
                    Trackers.sendTrackData(TurnPageShareClickEvent(LoginStorage.uid))
                }
            }
            R.id.time -> {
                if (type == TYPE_MEMBERSHIP) {
                    restoreDialog.show()
                }
            }
        }
    }

    /**
     * -1 means no return from the store is pending; onResume compares against this timestamp.
     */
    private var goAppStoreTime = -1L

    override fun startReviews() {
        // The timestamp is set only if openStore invokes the callback.
        IntentUtil.openStore(this@WebActivity, "com.valvovia.fanread") {
            goAppStoreTime = System.currentTimeMillis()
        }
    }

    override fun showNetError() {
        // Blanking the page keeps failed content from showing around the error layout.
        mViewBinding.webView.loadUrl("about:blank")
        mViewBinding.netErrorLayout.isVisible = true

    }

    override fun hideNetError() {
        mViewBinding.netErrorLayout.isVisible = false
    }

    private fun shareWithSystem(text: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A failed chooser launch is logged instead of crashing the screen.
        try {
            startActivity(Intent.createChooser(shareIntent, "Share To"))
        } catch (e: Exception) {
            Logger.error("分享失败：${e}")
        }
    }

    /**
     * Assigned first thing in onCreate, before any access.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun startAd(
        times: Int,
        rewards: String,
        rewardTaskType: Int,
        site: String
    ) {
        // The reward task type and user id are serialized and returned by getCustomData as the
        // ad's custom data, and the same task type picks the ad slot through getH5Ad.
        val adModel = CustomReceiveModel(rewardTaskType, LoginStorage.uid).toGson()
        AdsProxy.playRewardedAd(
            aidType = getH5Ad(rewardTaskType),
            activity = this,
            callback = mSimpleAdCallBack,
            callbackExtra = adModel
        )
    }

    /**
     * Maps ad lifecycle steps to onAdResult codes; success paths pass 6 as the second argument,
     * while failures pass the ad SDK's code and description.
     */
    private val mSimpleAdCallBack = object : AdsRewardedCallback("task_center") {
        override fun getCustomData(responseId: String?, callbackExtra: Any?): String? {
            return callbackExtra as? String
        }

        // Dismissal always reports 4; only when a reward was earned does it also report 1 and, on
        // task pages, preload both video and points ads for the next request.
        override fun onAdDismissed(earnedReward: Boolean) {
            super.onAdDismissed(earnedReward)
            onAdResult(4, 6, null)
            if (!earnedReward) {
                return
            }
            onAdResult(1, 6, null)
            if (type == TYPE_TASK) {
                AdsProxy.preLoadRewardedAd(
                    this@WebActivity,
                    AidType.video,
                    "task_center"
                )
                AdsProxy.preLoadRewardedAd(
                    this@WebActivity, AidType.points,
                    "task_center"
                )
            }

        }

        /// 激励视频开始播放
        /// [loadState] 激励视频缓存状态
        override fun onStartPlay(loadState: Int, isAdPreLoad: Boolean) {
            super.onStartPlay(loadState, isAdPreLoad)
            // Load states 0 and 1 both report -1, 2 reports 0, and any other value reports
            // nothing.
            when (loadState) {
                0 -> onAdResult(-1, 6, null)
                1 -> onAdResult(-1, 6, null)
                2 -> onAdResult(0, 6, null)
            }
        }

        /// 激励视频播放失败
        override fun onFailedTryShow(code: Int?, desc: String?) {
            super.onFailedTryShow(code, desc)
            onAdResult(3, code, desc)
        }

        /// 激励视频加载失败
        override fun onFailedTryLoad(code: Int?, desc: String?) {
            super.onFailedTryLoad(code, desc)
            onAdResult(5, code, desc)
        }

        /// 激励视频展示开始
        override fun onShowed() {
            super.onShowed()
            onAdResult(2, 6, null)
        }
    }

    override fun setTitleBar(state: Int) {
        // Only state 1 shows the bar; any other value hides it.
        mViewBinding.titleBar.root.isVisible = (state == 1)
    }

    override fun setTitle(title: String) {
        mViewBinding.titleBar.readProgress.text = title
    }

    override fun setWebTitle(title: String?) {
        // A null title is passed straight to the text view.
        mViewBinding.titleBar.readProgress.text = title

    }

    /**
     * Every outcome closes the loading indicator. Success is fed into onPayResult as state 4 with
     * "Google Play" as the method, and a failure shows its message in a toast when one exists.
     */
    private fun requestMembershipRefresh() {
        showLoad()
        RetrofitManager.request(PaymentApi::class.java, { getApi ->
            getApi.refreshMembership()
        }, {
            closeLoad()
            onPayResult(4, false, null, "Google Play")
        }, { error ->
            closeLoad()
            error.message?.run {
                ToastHelper.showLong(error.message.orEmpty())
            }
            Logger.error("requestMembershipRefresh() fail: ${error.status}, ${error.message}")
        }, onError = { error ->
            closeLoad();
            Logger.error("requestMembershipRefresh() error: $error")
        })
    }

    /**
     * A VIP in the local cache skips the network call entirely. Otherwise the fetched data is
     * synced into newUserInfo and saved only when it turns out VIP. Success and fail paths both
     * call refreshTitleBlock, while the onError path only logs, so type keeps its previous value
     * there.
     */
    private fun requestUpdateVipState(showLoading: Boolean = true) {
        val newUserInfo = LoginStorage.userInfo ?: UserInfo()
        if (newUserInfo.isVip) {
            refreshTitleBlock()
            return
        }
        if (showLoading) {
            showLoad()
        }
        RetrofitManager.request(UserApi::class.java, { getApi ->
            getApi.getUserInfo()
        }, {
            it.data?.run {
                syncUserInfo(newUserInfo.uid, newUserInfo)
                if (newUserInfo.isVip) {
                    LoginStorage.saveUserInfo(newUserInfo)
                }
            }
            closeLoad()
            refreshTitleBlock()
        }, { error ->
            closeLoad()
            refreshTitleBlock()
            Logger.error("requestUpdateVipState() fail: ${error.code}, ${error.msg}")
        }, onError = { error ->
            closeLoad()
            Logger.error("requestUpdateVipState() error: ${error.message}")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; the rewarded ad is released along with the
        // screen.
        EventBus.getDefault().unregister(this)
        AdsProxy.destroyRewardedAd()
    }

}
