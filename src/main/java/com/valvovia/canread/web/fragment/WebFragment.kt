/*
 * Hosts a CanreadWebView page set up from fragment arguments and links it to native features:
 * pull-to-refresh, a title bar whose extra button shows reward rules or shares the URL, rewarded
 * ads, store reviews and EventBus reload and permission events. newInstance packs the arguments
 * into a Bundle, optionally passing the URL through AtomDelegate.buildUrl. onCreateView reads
 * those arguments, registers with EventBus, installs CanreadWebChromeClient and
 * CanreadWebViewClient, and loads the URL. reloadContent blanks a failed page and shows the error
 * layout, and initWebView reverses that on the next page start. Rewarded-ad events reach the page
 * through sendAdResult as numeric status codes.
 */
package com.valvovia.canread.web.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.FragmentWebBinding
import com.valvovia.canread.net.AppRechargeGpShowEvent
import com.valvovia.canread.net.TurnPageShareClickEvent
import com.valvovia.canread.main.CustomFloatDialog
import com.valvovia.canread.web.CanreadWebView
import com.valvovia.common.AtomDelegate
import com.valvovia.fanread.R
import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.plugin.ads.AdsRewardedCallback
import com.valvovia.plugin.ads.AidType
import com.valvovia.plugin.ads.CustomReceiveModel
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage
import com.valvovia.util.IntentUtil
import com.valvovia.util.ToastHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import v1.MessageEvent
import v1.RefreshEvent
import v1.WebReloadEvent

open class WebFragment : BaseWebFragment<FragmentWebBinding>(), OnRefreshLoadMoreListener {

    /**
     * Read from the TYPE argument. 1 selects the reward-rule button and ad preloading, 2 selects
     * the share button and turn-page tracking, and 0 hides the button.
     */
    var fragmentType = 0
    var titleMask = false
    private var mainPage = false
    /**
     * Time at which startReviews opened the store, or -1 when no review is pending; onResume
     * checks it.
     */
    private var reviewTime = -1L
    var from = ""
    var url = ""


    override fun showTitle(title: String) {
        mViewBinding.titleBar.readProgress.text = title
    }

    /**
     * CanreadWebViewClient calls this on main-frame errors. onPageStarted ignores about:blank, so
     * the error layout stays visible until the page is loaded again.
     */
    override fun reloadContent() {
        mViewBinding.webView.loadUrl("about:blank")
        mViewBinding.netErrorLayout.visibility = View.VISIBLE
        mViewBinding.refreshLayout.visibility = View.GONE
    }

    override fun createViewBinding(inflater: LayoutInflater): FragmentWebBinding {
        return FragmentWebBinding.inflate(inflater)
    }

    /**
     * Runs after each page finish: it ends any pull-to-refresh animation and pushes the current
     * permission state to the page.
     */
    fun reloadContent2() {
        mViewBinding.refreshLayout.finishRefresh()
        sendPermissionState()
    }
    /**
     * Maps the page's reward task type to an ad slot. For example, 1 gives sign, 8 gives points,
     * and 3 or any other unlisted value gives video.
     */
    private fun getAidType(adType: Int): AidType {
        return when (adType) {
            1 -> AidType.sign
            7, 8, 9, 10 -> AidType.points
            else -> AidType.video
        }
    }

    /**
     * Shared by every startAd call. Each event goes to the page through sendAdResult(status, code,
     * message); the code is fixed at 6 except for load and show failures, which pass the SDK's
     * code and message.
     */
    private val mSimpleAdCallBack = object : AdsRewardedCallback("task_center") {
        override fun getCustomData(responseId: String?, callbackExtra: Any?): String? {
            return if (callbackExtra is String) callbackExtra else null
        }

        // Status 4 is sent on every dismissal, and status 1 follows only when the reward was
        // earned. On a type-1 page, the video and points ads are then preloaded for the next play.
        override fun onAdDismissed(earnedReward: Boolean) {
            super.onAdDismissed(earnedReward)
            sendAdResult(4, 6, null)
            if (!earnedReward) {
                return
            }
            sendAdResult(1, 6, null)
            if (fragmentType == 1 && activity is BaseActivity<*>) {
                AdsProxy.preLoadRewardedAd(activity as BaseActivity<*>, AidType.video, "task_center")
                AdsProxy.preLoadRewardedAd(activity as BaseActivity<*>, AidType.points, "task_center")
            }
        }

        // loadState 0 and 1 both report -1 and 2 reports 0; any other state sends nothing.
        override fun onStartPlay(loadState: Int, isAdPreLoad: Boolean) {
            super.onStartPlay(loadState, isAdPreLoad)
            when (loadState) {
                0 -> sendAdResult(-1, 6, null)
                1 -> sendAdResult(-1, 6, null)
                2 -> sendAdResult(0, 6, null)
            }
        }

        override fun onFailedTryShow(code: Int?, errMsg: String?) {
            super.onFailedTryShow(code, errMsg)
            sendAdResult(3, code, errMsg)
        }

        override fun onFailedTryLoad(code: Int?, errMsg: String?) {
            super.onFailedTryLoad(code, errMsg)
            sendAdResult(5, code, errMsg)
        }

        override fun onShowed() {
            super.onShowed()
            sendAdResult(2, 6, null)
        }
    }

    /**
     * Does nothing while the view binding is uninitialized, because getWebView then returns null.
     */
    fun loadUrl(url: String, withAtom: Boolean) {
        val webView = getWebView()
        webView?.loadUrl(if (withAtom) AtomDelegate.buildUrl(url) else url)
    }

    private fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        try {
            startActivity(Intent.createChooser(intent, "Share To"))
        } catch (e: Exception) {
            Logger.error("分享失败：$e")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The check keeps a recreated view from registering twice, since EventBus throws on a
        // repeated registration. Unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val bundle = arguments
        if (bundle != null) {
            fragmentType = bundle.getInt("TYPE")
            from = bundle.getString("FROM", "")
            url = bundle.getString("URL", "")
            titleMask = bundle.getBoolean("TITLE_MASK", false)
            mainPage = bundle.getBoolean("MAIN_PAGE", false)
        }
        // Tracks only whether loadUrl threw; network failures arrive later through
        // CanreadWebViewClient.
        var loadSuccess = false
        mViewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val webView: CanreadWebView = mViewBinding.webView
        webView.setFromData(from)
        webView.webChromeClient = CanreadWebChromeClient(this)
        // fragmentType becomes pageType, so a type-2 page sends turn-page tracking on each finish,
        // and each finish also runs reloadContent2.
        webView.webViewClient = CanreadWebViewClient(this, fragmentType) { reloadContent2() }
        mViewBinding.titleBar.close.setOnClickListener(this)
        webView.setCallback(this)
        webView.settings.displayZoomControls = false
        webView.settings.setSupportZoom(false)
        try {
            webView.loadUrl(url)
            Logger.debug("webView", "load Url: $url")
            loadSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!loadSuccess) {
            ToastHelper.showLong("Can't load url")
        }
        // Either recharge route, matched as a substring of the URL, marks a review as pending.
        if (url.contains("/recharge/index.html#/main")) {
            setReviewPending(true)
        }
        if (url.contains("/recharge/index.html#/dialog")) {
            setReviewPending(true)
        }
        // Retrying reloads the stored url. The resulting onPageStarted calls initWebView, which
        // hides the error layout again.
        mViewBinding.netErrorLayout.setOnRefreshClickListener {
            try {
                mViewBinding.webView.loadUrl(url)
                loadSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val titleBar = mViewBinding.titleBar
        titleBar.root.setBackgroundColor(ColorUtils.getColor(R.color.title_bar_background))
        if (mainPage) {
            titleBar.close.visibility = View.GONE
        }
        val moreButton = mViewBinding.titleBar.more
        // Any positive type shows the button and sends its clicks to onViewClick, but only types 1
        // and 2 set an icon.
        if (fragmentType > 0) {
            moreButton.visibility = View.VISIBLE
            moreButton.setOnClickListener(this)
            when (fragmentType) {
                1 -> moreButton.setImageResource(R.mipmap.ic_reward_rule)
                2 -> moreButton.setImageResource(R.mipmap.ic_share)
            }
        } else {
            moreButton.visibility = View.INVISIBLE
        }
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AdsProxy.destroyRewardedAd()
    }

    override fun onGetProductInfo(productId: String) {
        Trackers.sendTrackData(AppRechargeGpShowEvent(from, productId))
    }

    override fun onViewClick(view: View, vId: Int) {
        when (vId) {
            // Moves back in WebView history only; with no history the click does nothing.
            R.id.close -> if (mViewBinding.webView.canGoBack()) {
                mViewBinding.webView.goBack()
            }
            R.id.more -> when (fragmentType) {
                1 -> {
                    context?.let {
                        object : CustomFloatDialog(it, getString(R.string.reward_rule_title), getString(R.string.reward_rule_content), getString(R.string.ok), false) {
                            override fun onConfirmClick() {
                                dismiss()
                            }
                        }.show()
                    }
                }
                2 -> {
                    // Shares the loaded URL as plain text through the system chooser; a failure to
                    // start the chooser is only logged.
                    shareText(url)
                    Trackers.sendTrackData(TurnPageShareClickEvent(LoginStorage.instance.uid))
                }
            }
            else -> {}
        }
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            // Pushes permission-state changes made elsewhere in the app to the page.
            MessageEvent.stateChangedType -> {
                sendPermissionState()
            }
            else -> {
            }

        }
    }


    @Subscribe
    fun onRefresh(event: RefreshEvent) {
    }

    override fun onResume() {
        super.onResume()

        onTaskUpdate()
        // A resume at least 5000 ms after the store opened counts as a finished review. For
        // example, opened at 10000 and resumed at 16000 gives 6000, so onReviewsResult runs and
        // reviewTime resets to -1. An earlier resume leaves reviewTime set, so a later resume can
        // still count.
        if (reviewTime > 0 && System.currentTimeMillis() - reviewTime >= 5000) {
            onReviewsResult()
            reviewTime = -1L
        }
        // After a return from permission settings, the flag is cleared once and the new state is
        // sent to the page.
        if (isPermissionSettingsRequested()) {
            setPermissionSettingsRequested(false)
            sendPermissionState()
        }
    }

    override fun startReviews() {
        context?.let {
            // reviewTime is set only from the openStore callback, so it stays -1 unless that
            // callback runs.
            IntentUtil.openStore(it, "com.example.reader") { reviewTime = System.currentTimeMillis() }
        }
    }

    override fun getWebView(): WebView? {
        if (isViewBindingInitialized())
            return mViewBinding.webView
        return null
    }

    override fun initWebView() {
        mViewBinding.netErrorLayout.visibility = View.GONE
        mViewBinding.refreshLayout.visibility = View.VISIBLE
    }

    override fun setTitle(title: String) {
        mViewBinding.titleBar.readProgress.text = title
    }
    override fun setTitleBar(state: Int) {
        val titleBar = mViewBinding.titleBar
        // State 1 shows the bar; any other value hides it with GONE, which also removes its space.
        titleBar.root.visibility = if (state == 1) View.VISIBLE else View.GONE
    }

    /**
     * The task type chooses the ad slot through getAidType and, together with the user id, is
     * serialized as the custom data for the ad. No ad plays unless the host activity is a
     * BaseActivity.
     */
    override fun startAd(times: Int, rewards: String, rewardTaskType: Int, site: String) {
        val customData = CustomReceiveModel(rewardTaskType, LoginStorage.instance.uid).toGson()
        if (activity is BaseActivity<*>) {
            AdsProxy.playRewardedAd(getAidType(rewardTaskType), activity as BaseActivity<*>, mSimpleAdCallBack, customData)
        }
    }

    override fun getUserId(): Long? {
        return null
    }

    @Subscribe
    fun onRefresh(event: WebReloadEvent) {
        mViewBinding.webView.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {}
    /**
     * Pull-to-refresh reloads the page, and reloadContent2 stops the refresh animation once the
     * page finishes.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewBinding.webView.reload()
    }

    override fun finishActivity() {
        closeLoading()
    }

    companion object {
        /**
         * With withAtom and the default fromForWeb of "0", buildUrl gets a map of from to "0". An
         * empty fromForWeb calls buildUrl with no map, and withAtom false stores the URL
         * unchanged. The from argument is stored separately under FROM.
         */
        fun newInstance(
            url: String,
            withAtom: Boolean = true,
            type: Int = 0,
            from: String = "",
            fromForWeb: String = "0",
            isTitleMask: Boolean = false,
            isMainPage: Boolean = false
        ): Fragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putInt("TYPE", type)
                    putString("FROM", from)
                    putBoolean("TITLE_MASK", isTitleMask)
                    putBoolean("MAIN_PAGE", isMainPage)
                    if (withAtom) {
                        putString("URL",
                            if (fromForWeb.isEmpty()) AtomDelegate.buildUrl(url)
                            else AtomDelegate.buildUrl(url, mapOf("from" to fromForWeb)))
                    } else {
                        putString("URL", url)
                    }
                }
            }
        }
    }
}
