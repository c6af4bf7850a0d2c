/*
 * Sets up process-wide state for the app before any screen runs. attachBaseContext wraps the base
 * context with the chosen locale and prepares utilities, config and server URLs. onCreate then
 * starts components and registers the default list footer. ComponentCenter is told about attach,
 * create and terminate in that order.
 */
package com.valvovia.canread

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valvovia.canread.component.ComponentCenter
import com.valvovia.canread.setting.language.LanguageManager
import com.valvovia.common.ServerUrls
import com.valvovia.plugin.PluginLoader
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.refresh.RefreshFooter
import com.welbefen.isolate.commerce.FirebaseServiceHolder

class CanreadApp : Application() {

    companion object {
        /**保存app创建之前的时间*/
        val startTime: Long = System.currentTimeMillis()

        /**
         * Anything posted through this shared handler runs on the UI thread, whichever thread
         * posts it.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    override fun attachBaseContext(base: Context) {
        // The superclass keeps the locale-wrapped context as its base, so resources looked up
        // through the application use that context's configuration.
        super.attachBaseContext(LanguageManager.applyLocale(base))
        Utils.init(this)
        CanreadConfig.setVersion("FANREAD3.0.0_Android", 1)
        ServerUrls.updateTestEnv()
        ComponentCenter.onAppAttach(base)
    }

    override fun onCreate() {
        super.onCreate()
        ComponentCenter.onAppCreate(this)
        FirebaseServiceHolder.initialize(this, false, PluginLoader(this))
        // The paged lists' pull-up footer is the app's own; the refresh library brings none.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshFooter(context) }
    }

    override fun onTerminate() {
        super.onTerminate()
        ComponentCenter.stopComponents()
    }

}
