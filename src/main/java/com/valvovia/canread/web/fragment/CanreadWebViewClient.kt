/*
 * Connects WebView page events to the owning web fragment, which it holds only through a weak
 * reference so the WebView does not keep the fragment alive. A page start calls initWebView, and
 * also showLoad2 when the URL is under the H5 base URL. A page finish calls closeLoad2, sends a
 * turn-page tracking event when pageType is 2, and then runs the optional onPageFinish callback.
 * Main-frame load errors call closeLoad2 and then reloadContent. The legacy error overload returns
 * early on API 23 and above, so an error is not handled twice. URLs that RouterHandler has
 * registered are routed natively instead of loaded in the WebView.
 */
package com.valvovia.canread.web.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.net.TurnPageEvent
import com.valvovia.canread.router.RouterHandler
import com.valvovia.common.ServerUrls
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginStorage

import java.lang.ref.WeakReference

class CanreadWebViewClient(
    fragment: BaseWebFragment<*>,
    private val pageType: Int = 0,
    private val onPageFinish: (() -> Unit)? = null
) : WebViewClient() {
    private val fragmentRef: WeakReference<BaseWebFragment<*>>
    /**
     * Set by callers to drop the back history on the next navigation; doUpdateVisitedHistory
     * resets it, so the history is cleared only once.
     */
    var needClearHistory = false
    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        if (needClearHistory) {
            needClearHistory = false
            view.clearHistory()
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        fragmentRef.get()?.closeLoad2()
        if (pageType == 2) {
            Trackers.sendTrackData(TurnPageEvent(LoginStorage.instance.uid))
        }
        onPageFinish?.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // reloadContent loads about:blank to blank a failed page, and returning here stops
        // initWebView from hiding the error layout that reloadContent just showed.
        if (url.equals("about:blank")) {
            return
        }
        val fragment = fragmentRef.get()
        fragment?.initWebView()
        if (url != null && url.contains(ServerUrls.instance.getH5BaseUrl())) {
            fragmentRef.get()?.showLoad2()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request == null) {
            return
        }
        // Failures of subresources such as images or scripts are ignored; only a main-frame
        // failure swaps the page for the error layout.
        if (request.isForMainFrame) {
            fragmentRef.get()?.closeLoad2()
            fragmentRef.get()?.reloadContent()
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        if (url != null && RouterHandler.instance.isRegisteredUri(url)) {
            // The return inside run returns from shouldOverrideUrlLoading, even when the activity
            // is not a BaseActivity. If the fragment is gone, run is skipped and false lets the
            // WebView load the URL itself.
            fragmentRef.get()?.run {
                val activity = activity
                if (activity is BaseActivity<*>) {
                    RouterHandler.instance.jumpToUri(activity, url, false, "WebView")
                }
                return true
            }
        }
        return false
    }

    // Legacy error callback; newer API levels are handled by the request-based overload.
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        fragmentRef.get()?.closeLoad2()
        fragmentRef.get()?.reloadContent()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && RouterHandler.instance.isRegisteredUri(Uri.parse(url))) {
            fragmentRef.get()?.run {
                val activity = activity
                if (activity is BaseActivity<*>) {
                    RouterHandler.instance.jumpToUriString(activity, url, false, "WebView")
                }
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    init {
        fragmentRef = WeakReference(fragment)
    }
}
