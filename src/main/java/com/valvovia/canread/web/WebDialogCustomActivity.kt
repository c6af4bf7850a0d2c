/*
 * Shows a web page in a full-width, screen-height window centered over the caller, with a
 * transparent WebView so the page draws its own dialog look. onCreate reads the URL, TYPE and FROM
 * extras, wires the chrome and view clients and starts the load, closing at once if the URL is
 * missing or loading throws. While open it listens on EventBus: a charge success closes it and a
 * refresh event reloads the page. The network error layout covers a blanked WebView, and its
 * refresh button reloads the stored URL.
 */
package com.valvovia.canread.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.databinding.ActivityWebDialogCustomBinding
import com.valvovia.common.AtomDelegate
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import v1.RefreshEvent
import ext.TAG

class WebDialogCustomActivity :
    BaseWebActivity<ActivityWebDialogCustomBinding>() {
    private var url: String = ""

    private var type = 0

    override fun getVBin(): ActivityWebDialogCustomBinding {
        return ActivityWebDialogCustomBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the entry animation applies to this launch; finish sets the
        // matching exit animation.
        overridePendingTransition(R.anim.m, R.anim.a4)
        super.onCreate(savedInstanceState)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = ScreenUtils.getScreenHeight()
        window.attributes = attr
        window.setGravity(Gravity.CENTER)

        // Registered before the URL check, so even an empty URL that finishes at once is
        // unregistered again in onDestroy.
        EventBus.getDefault().register(this)

        url = intent?.getStringExtra("URL") ?: ""
        if (url.isEmpty()) {
            finish()
            return
        }
        // Defaults to 0 when absent, as with launch, which passes no TYPE; here the value only
        // goes to the view client.
        type = intent.getIntExtra("TYPE", 0)
        from = intent.getStringExtra("FROM") ?: ""
        var loadSuccess = false
        val webView = mViewBinding.webView
        // Alpha is zero, so the window behind shows through wherever the page draws nothing.
        webView.setBackgroundColor(Color.parseColor("#00000000"))
        webView.setFromData(from)
        webView.webChromeClient = CanreadWebChromeClient(this)
        webView.webViewClient = CanreadWebViewClient(this, type)
        webView.setCallback(this)
        try {
            webView.loadUrl(url)
            Log.d(TAG, " onCreate:---->  $url")
            // loadUrl returns before the page has loaded, so this only records that the call did
            // not throw.
            loadSuccess = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        if (!loadSuccess) {
            // show toast
            ToastHelper.showLong("Can't load url")
            finish()
        }
        // Retries the URL read in onCreate rather than the current page, since showNetError
        // replaced that page with about:blank.
        mViewBinding.netErrorLayout.setOnRefreshClickListener {
            try {
                mViewBinding.webView.loadUrl(url)
                showLoad()
                loadSuccess = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        if (BarUtils.isSupportNavBar()) {
            BarUtils.setNavBarVisibility(window, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChargeSuccessEvent) {
        finish()
    }

    @Subscribe
    fun onRefresh(event: RefreshEvent) {
        // refresh
        mViewBinding.webView.reload()
    }

    override fun finishActivity() {
        doFinishFilter()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.a4, R.anim.n)
    }

    override val webView: WebView get() = mViewBinding.webView

    override fun setTitleBar(status: Int) = Unit

    override val currentBookId: Long? get() {
        return null
    }

    override fun onGetProductInfo(channel: String) = Unit

    override fun showNetError() {
        // Blanks the WebView so the failed page does not show under the error layout.
        mViewBinding.webView.loadUrl("about:blank")
        mViewBinding.netErrorLayout.isVisible = true
    }

    override fun hideNetError() {
        mViewBinding.netErrorLayout.isVisible = false
    }

    override fun setTitle(title: String) = Unit

    override fun setWebTitle(title: String?) {
    }

    companion object Launcher {
        fun launch(context: Context) {
            // Opened this way the intent carries only URL, so type stays 0 and from stays empty.
            val url = ServerUrls.h5BaseUrl + "/recharge/index.html#/limit"
            val intent = Intent(context, WebDialogCustomActivity::class.java)
            val finalUrl = AtomDelegate.buildUrl(
                url,
                mapOf("from" to "home", "channelInfo" to CanreadConfig.platformCode)
            )
            intent.putExtra("URL", finalUrl)
            context.startActivity(intent)
        }
    }
}
