package host

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The host's WebView keeps its page's URL while the app runs a script in the page (loadUrl("javascript:..."),
 * the app's messages to its H5 pages), as a phone's does; Robolectric's reports the script as the URL, so the
 * hide-ads page took itself for another. Set for every test in robolectric.properties.
 */
@Implements(WebView::class)
class ScriptsKeepPageUrl : ShadowWebView() {
    private var pageUrl: String? = null

    @Implementation
    override fun loadUrl(url: String?, additionalHttpHeaders: MutableMap<String, String>?) {
        if (url?.startsWith("javascript:") != true) pageUrl = url
        super.loadUrl(url, additionalHttpHeaders)
    }

    @Implementation
    override fun getUrl(): String? = pageUrl
}
