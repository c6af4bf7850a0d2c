/*
 * Builds a WebView with fixed settings for JavaScript, DOM storage, zoom and fonts, and registers
 * a JsBridge as its JavaScript interface. The bridge shares the view's coroutine scope, which runs
 * on the main thread and is cancelled when the view leaves its window. Cross-origin, mixed-content
 * and force-dark settings are applied by reflection, each guarded on its own. setCallback and
 * setFromData pass values to the bridge after construction.
 */
package com.valvovia.canread.web

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import logging.Logger

import java.lang.reflect.Method

class CanreadWebView : WebView {

    /**
     * SupervisorJob keeps one failed bridge coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val jsBridge: JsBridge

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only inflation with a style attribute goes through wrapContext, giving the view a context
     * built from a default Configuration.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        wrapContext(context), attrs, defStyleAttr
    )

    init {
        // 滚动条
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        this.scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY

        settings.apply {
            // 上下文内容权限
            setNeedInitialFocus(false)
            allowContentAccess = false
            // 支持 JS
            javaScriptEnabled = true
            // DOM 存储
            domStorageEnabled = true
            databaseEnabled = true
            // 自适应
            useWideViewPort = true
            // 文件
            allowFileAccess = true
            // 播放多媒体文件, 不需要进行手势操作
            mediaPlaybackRequiresUserGesture = false

            // Pages are always fetched from the network, never from the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE

            defaultFontSize = 16

            defaultFixedFontSize = 13
            blockNetworkImage = false

            // 跨域操作
            enableCrossDomainInfo(this)

            if (CanreadConfig.isFormalEnvironment()) {
                setWebContentsDebuggingEnabled(true)
            }

            // 修改 userAgent, 添加版本号
            userAgentString = "$userAgentString ${CanreadConfig.versionName}"

            // 支持缩放, 支持多点触控时不显示缩放按钮
            builtInZoomControls = true
            val packageManager: PackageManager = context.packageManager
            // Zoom buttons show only when the device reports neither multitouch feature; a device
            // with either feature hides them and relies on pinch zoom.
            displayZoomControls =
                !(packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) ||
                        packageManager.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT))

            // WebView 定位数据库路径
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Needed only below Android N; later versions ignore the path.
                setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).path)
            }
        }

        this.isLongClickable = true

        // 默认不响应长按事件.
        this.setOnLongClickListener {
            // Returning true consumes the long press, so the WebView's own long-press handling
            // never runs.
            true
        }

        jsBridge = JsBridge(scope)
        // Pages reach the bridge under the name given by jsBridge.bridge.
        addJavascriptInterface(jsBridge, jsBridge.bridge)
    }

    /**
     * Each setting is set in its own try block, so one missing method does not skip the ones after
     * it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun enableCrossDomainInfo(webSettings: WebSettings) {

        // 允许http访问
        try {
            val m: Method = WebSettings::class.java.getMethod(
                "setMixedContentMode",
                Int::class.javaPrimitiveType
            )
            m.invoke(webSettings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 取消暗黑模式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // Runs only from API 29 up, since the check is strictly above P.
            try {
                val m: Method = WebSettings::class.java.getMethod(
                    "setForceDark",
                    Int::class.javaPrimitiveType
                )
                m.invoke(webSettings, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 取消跨域访问
        try {
            val m: Method = WebSettings::class.java.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                Boolean::class.javaPrimitiveType
            )
            m.invoke(webSettings, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val m: Method = WebSettings::class.java.getMethod(
                "setAllowFileAccessFromFileURLs",
                Boolean::class.javaPrimitiveType
            )
            m.invoke(webSettings, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // Logs after handing the URL to the WebView, so a failed load is still logged.
        Logger.log(TAG, "loadUrl: $url")
    }

    override fun setOverScrollMode(mode: Int) {
        try {
            super.setOverScrollMode(mode)
        } catch (e: Exception) {
            ToastHelper.showLong("")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消协程作用域
        scope.cancel()
    }

    companion object {
        const val TAG = "WebView"

        // 使用默认 Configuration 创建新的 Context
        fun wrapContext(context: Context): Context {
            val newConf = Configuration()
            // An empty Configuration drops the caller's overrides such as locale, font scale or
            // night mode from the new context.
            return context.createConfigurationContext(newConf)
        }
    }

    fun setCallback(callback: JsBridge.JsCallback) {
        // Can be called at any time after construction, since the bridge exists once init
        // finishes.
        jsBridge.callback = callback
    }

    fun setFromData(from: String?) {
        jsBridge.from = from
    }
}
