/*
 * Connects a WebView's callbacks to a BaseWebActivity held through a weak reference, so the client
 * never keeps the activity alive and skips each activity call once it is gone. Page starts under
 * the H5 base URL show the loading view. Page finishes close it and then run onPageFinish.
 * Main-frame, legacy and SSL errors close it and show the network error view. Links whose URI
 * RouterHandler has registered are routed to native screens instead of being loaded, and
 * needClearHistory lets the owner wipe the back history once, at the next history update.
 */
package com.valvovia.canread.web

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvovia.canread.net.TurnPageEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.common.ServerUrls
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage

import java.lang.ref.WeakReference

class CanreadWebViewClient(
    activity: BaseWebActivity<*>,
    private val pageType: Int = 0,
    private val onPageFinish: (() -> Unit)? = null,
) : WebViewClient() {
    private val activityRef = WeakReference(activity)
    /**
     * One-shot flag: set it before loading a page, and the next history update clears the
     * WebView's back list and resets the flag, so earlier entries are dropped.
     */
    var needClearHistory = false

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        activityRef.get()?.doUpdateVisitedHistory(url)
        if (needClearHistory) {
            needClearHistory = false
            view.clearHistory()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activityRef.get()?.closeLoad()
        // pageType 为 2 时上报翻页埋点
        if (pageType == 2) {
            Trackers.sendTrackData(TurnPageEvent(LoginStorage.instance.uid))
        }
        onPageFinish?.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // about:blank is skipped so that resetting the WebView to a blank page leaves the error
        // view and the loader untouched.
        if (url.equals("about:blank")) return
        activityRef.get()?.hideNetError()
        // Only pages under the H5 base URL show the loader; other hosts load without it, though
        // onPageFinished still calls closeLoad for them.
        if (url != null && url.contains(ServerUrls.instance.h5BaseUrl)) {
            activityRef.get()?.showLoad()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Failures of images, scripts and other sub-resources are ignored; only a failed main
        // document replaces the page with the error view.
        if (request != null && request.isForMainFrame) {
            activityRef.get()?.closeLoad()
            activityRef.get()?.showNetError()
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        // The handler is always cancelled, so a page with any certificate error never loads; the
        // error view is shown only while the activity is still alive.
        handler?.cancel()
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.closeLoad()
            activity.showNetError()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val uri = request?.url
        if (uri != null) {
            val router = RouterHandler.instance
            if (router.isRegisteredUri(uri)) {
                // If the URI is registered but the activity is gone, the let yields null, the
                // comparison gives false, and the WebView loads the URL itself.
                return activityRef.get()?.let {
                    router.jumpToUri(it, uri, false, "WebView")
                    true
                } == true
            }
        }
        return false
    }

    override fun onReceivedError(
        view: WebView?, errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // From API 23 the WebResourceRequest overload handles main-frame errors, so this legacy
        // path acts only below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        } else {
            activityRef.get()?.closeLoad()
            activityRef.get()?.showNetError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            val router = RouterHandler.instance
            val uri = Uri.parse(url)
            if (router.isRegisteredUri(uri)) {
                // Unlike the request-based overload, a missing activity here falls through to the
                // default handling.
                activityRef.get()?.let {
                    router.jumpToUriString(it, url, false, "WebView")
                    return true
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
