/*
 * Shows a web page in a bottom-anchored window that is 89% of the screen height, used for top-up
 * and similar pages. onCreate reads the URL, book, title, chapter and finish filter from the
 * Intent built by start. It then sizes the window, picks a light or dark title bar, wires the web
 * view clients and callback, and loads the URL. A back press first lets the payment page finish
 * itself through JavaScript, then steps back through web history, then closes; a touch released
 * outside the window counts as a back press. A title from setTitle or the Intent takes precedence
 * over the page's own title.
 */
package com.valvovia.canread.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.canread.databinding.ActivityWebDialogBinding
import com.valvovia.canread.net.AppRechargeGpShowEvent
import com.valvovia.common.AtomDelegate
import com.valvovia.common.ServerUrls
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers

class WebDialogActivity : BaseWebActivity<ActivityWebDialogBinding>() {
    private var title: String? = null

    override fun getVBin(): ActivityWebDialogBinding =
        ActivityWebDialogBinding.inflate(layoutInflater)

    override fun showNetError() {
        // Loading about:blank clears the failed page from behind the error layout.
        mViewBinding.webView.loadUrl("about:blank")
        mViewBinding.netErrorLayout.visibility = View.VISIBLE
    }

    override fun hideNetError() {
        mViewBinding.netErrorLayout.visibility = View.GONE
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.lp -> onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // Calling this right after finish sets the exit animation for this close.
        overridePendingTransition(R.anim.a4, R.anim.n)
    }

    override fun onGetProductInfo(productId: String) {
        Trackers.sendTrackData(AppRechargeGpShowEvent(from, productId))
    }

    override fun startAnimation() {
    }

    override fun endAnimation() {
    }

    override fun onBackPressed() {
        val url = mViewBinding.webView.url
        // contains rather than equality lets the payment URL still match when query parameters are
        // appended, and there back is handed to the page instead of closing.
        if (url != null && url.contains(ServerUrls.paymentUrl)) {
            sendJsOnFinishWeb()
        } else if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finishActivity() {
        doFinishFilter()
    }

    override fun setTitle(title: String) {
        this.title = title
        mViewBinding.textView.text = title
    }

    override fun setWebTitle(title: String?) {
        // setTitle fills this.title, so once an explicit title exists every later page title is
        // ignored.
        if (this.title == null) {
            mViewBinding.textView.text = title
        }
    }

    override val currentBookId: Long? get() {
        return if (bookId == -1L) null else bookId
    }

    override val webView: CanreadWebView get() = mViewBinding.webView

    override fun setTitleBar(status: Int) {
        mViewBinding.relativeLayout.visibility = if (status == 1) View.VISIBLE else View.GONE
    }

    private fun isOutOfBounds(context: Context?, event: MotionEvent): Boolean {
        val window = window ?: return false
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The slop widens the window bounds, and is 0 without a context. For example, with width
        // 1080 and slop 24, x = 1100 is still inside and x = 1105 is outside.
        val slop = if (context != null) ViewConfiguration.get(context).scaledWindowTouchSlop else 0
        val decorView = window.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP is checked, so one tap outside the window triggers a single back press.
        if (event.action == MotionEvent.ACTION_UP && isOutOfBounds(this, event)) {
            onBackPressed()
        }
        return super.onTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The enter animation is set before super.onCreate so it applies to this opening.
        overridePendingTransition(R.anim.m, R.anim.a4)
        val url =  intent?.getStringExtra("URL")
        // Finishing right after super.onCreate means no page is ever loaded without a URL.
        if (url.isNullOrEmpty()){
            super.onCreate(savedInstanceState)
            finish()
            return
        }
        intent?.let {
            // -1 marks "no book". A null BOOK_ID extra also reads back as -1, and currentBookId
            // turns it into null.
            bookId = it.getLongExtra("BOOK_ID", -1)
            title = it.getStringExtra("TITLE")
            chapterId = it.getStringExtra("CHAPTER_ID") ?: ""
            needFinishFilter = it.getBooleanExtra("needFinishFilter", true)
        }
        super.onCreate(savedInstanceState)
        val attrs = window.attributes
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        // For example, an app screen height of 2000 px gives 2000 * 89 / 100 = 1780 px.
        attrs.height = ScreenUtils.getAppScreenHeight() * 89 / 100
        window.attributes = attrs
        window.setGravity(Gravity.BOTTOM)
        mViewBinding.apply {
            // The dark style is used in night theme, or when from is non-empty and contains
            // neither "1" nor "3". For example, from = "5" goes dark, while "13" stays light
            // unless night theme is on.
            if (CanreadConfig.isNightTheme || (!TextUtils.isEmpty(from) && !from!!.contains("1") && !from!!.contains(
                    "3"
                ))
            ) {
                relativeLayout.setBackgroundResource(R.drawable.ff)
                imageView.setImageResource(R.mipmap.ee)
                textView.setTextColor(ColorUtils.getColor(R.color.kg))
            } else {
                relativeLayout.setBackgroundResource(R.drawable.g9)
                imageView.setImageResource(R.mipmap.dk)
                textView.setTextColor(ColorUtils.getColor(R.color.c2))
            }
            if (title != null) {
                textView.text = title
            }
            webView.apply {
                setFromData(from)
                webViewClient = CanreadWebViewClient(this@WebDialogActivity)
                webChromeClient = CanreadWebChromeClient(this@WebDialogActivity)
            }
            imageView.setOnClickListener(this@WebDialogActivity)
            webView.setCallback(this@WebDialogActivity)

            // Load failures are only printed; the refresh button on the error layout retries the
            // same URL.
            try {
                webView.loadUrl(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            netErrorLayout.setOnRefreshClickListener {
                try {
                    mViewBinding.webView.loadUrl(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    companion object {

        fun showCharge(context: Context, bookId: Long? = null, from: String, fromForWeb: String = "", chapterId: String? = null, url: String? = null) {
            val params = HashMap<String, String>().apply {
                put("fromForWeb", fromForWeb)
                put("from", from)
                put("isNight", if (CanreadConfig.isNightTheme) "1" else "0")
                // A null bookId is written into the URL as the text "null".
                put("novel_id", "$bookId")
            }
            // needFinishFilter is true only when no custom url was passed, that is, for the
            // default payment page.
            start(
                context,
                AtomDelegate.buildUrl(url ?: ServerUrls.paymentUrl, params),
                bookId,
                "Top Up",
                from,
                chapterId,
                TextUtils.isEmpty(url),
                fromForWeb
            )
        }

        fun start(
            context: Context,
            url: String,
            bookId: Long? = null,
            title: String? = null,
            from: String = "",
            chapterId: String? = null,
            needFinishFilter: Boolean,
            fromForWeb: String = ""
        ) {
            val intent = Intent(context, WebDialogActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("fromForWeb", fromForWeb)
            intent.putExtra("CHAPTER_ID", chapterId)
            intent.putExtra("needFinishFilter", needFinishFilter)
            intent.putExtra("URL", url)
            intent.putExtra("BOOK_ID", bookId)
            if (title != null) {
                intent.putExtra("TITLE", title)
            }
            context.startActivity(intent)
        }
    }
}
