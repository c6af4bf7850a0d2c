/*
 * Drives each app lifecycle phase by collecting the matching task from every component into a
 * fresh AppStartup builder and starting it. Attach and create phases run on every call. The ready,
 * startup and permission phases are guarded by atomic flags so each runs once, and logout re-arms
 * the startup phase. The ready phase registers a login listener. When its tasks complete, it
 * starts the permission phase if storage permission is held and registers enabled components for
 * memory and configuration callbacks. The listener then drives the login and logout phases.
 */
package com.valvovia.canread.component

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Looper
import android.util.Log
import com.blankj.utilcode.util.Utils
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.start.BannerManager
import com.valvovia.storage.CanreadConfig
import com.valvovia.user.LoginInfo
import com.valvovia.util.SystemUtil
import com.welbefen.startup.AppStartup
import com.welbefen.startup.StartupCostCallback
import com.welbefen.startup.record.CostTimeModel
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

object ComponentCenter {

    /**
     * Holds the create-phase run so onAppReady can wait on it; it is set back to null when that
     * run completes.
     */
    @SuppressLint("StaticFieldLeak")
    private var appStartup: AppStartup? = null
    /**
     * Each flag is flipped with compareAndSet, so repeated or concurrent calls start their phase
     * at most once; only appStartupStarted is ever reset, by the logout listener.
     */
    private val permissionStarted = AtomicBoolean(false)
    private val readyStarted = AtomicBoolean(false)
    private val appStartupStarted = AtomicBoolean(false)

    /**
     * Gates the Log.i phase markers and is true whenever CanreadConfig.isFormalEnvironment returns
     * true.
     */
    val debug = CanreadConfig.isFormalEnvironment()

    /**
     * Tasks are added to every builder in this array order; a task may also name another
     * component's task in dependencies(), as LoginEnableTask does with NetInitTask.
     */
    private val components = arrayOf(
        StartupComponent(), AtomComponent(),
        LogComponent(), NetComponent(), LoginComponent(),
        FrescoComponent(), OtherComponent(), RouterComponent(),
        ReadBookComponent(), DeepLinkComponent(), AdsComponent()
    )

    /**
     * Uses the project Logger once an implementation is installed and falls back to Log.d
     * otherwise; on the fallback path a null message is dropped.
     */
    fun logMessage(msg: String?) {
        if (Logger.getImpl() != null) Logger.log(msg) else msg?.let { Log.d("ComponentCenter", it) }
    }

    /**
     * Builds against the application from Utils rather than a passed context, so it can run later
     * from a posted Runnable.
     */
    private fun launchBuilder(builder: AppStartup.Builder) {
        val app = Utils.getApp()
        builder.build(app).start()
    }

    /**
     * Runs with the raw attach context before an Application is available; there is no once-guard,
     * so each call builds and starts a new run.
     */
    fun onAppAttach(context: Context) {
        if (debug) Log.i("ComponentCenter", "onAppAttach-swStartup")
        val builder = AppStartup.Builder()
            .setProjectCallback(object : StartupCostCallback {
                override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                    Logger.log("ComponentCenter-onAppAttach-swStartup-accomplished")
                }
            })
        components.forEach { component ->
            if (component.isEnabled()) {
                component.createAttachTask()?.let {
                    builder.addTask(it)
                }
            }
        }
        builder.build(context).start()
    }

    fun onAppCreate(application: Application) {
        if (debug) Log.i("ComponentCenter", "onAppCreate-swStartup")
        val builder = AppStartup.Builder()
            .setProjectCallback(object : StartupCostCallback {
                override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                    Logger.log("ComponentCenter-onAppCreate-real-swStartup-accomplished")
                    appStartup = null
                }
            })
        components.forEach { component ->
            if (component.isEnabled()) {
                component.createCreateTask()?.let {
                    builder.addTask(it)
                }
            }
        }
        // Kept so that onAppReady can call awaitTasks on this run.
        appStartup = builder.build(application).start()
    }

    fun onAppReady() {
        // Only the first call does anything; later calls return at once without waiting.
        if (readyStarted.compareAndSet(false, true)) {
            if (debug) Log.i("ComponentCenter", "onAppReady-swStartup")
            /* 注册登录监听 */
            initLogin()
            /* 正常readyStart */
            val app = Utils.getApp()
            val builder = AppStartup.Builder()
                .setProjectCallback(object : StartupCostCallback {
                    override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                        Logger.log("ComponentCenter-onAppReady-swStartup-accomplished")
                        // The storage-permission check and callback registration wait until the
                        // ready run reports completion.
                        registerCallbacks(app)
                    }
                })
            components.forEach { component ->
                if (component.isEnabled()) {
                    component.createReadyTask()?.let {
                        builder.addTask(it)
                    }
                }
            }
            builder.build(app.applicationContext).start()

            // Waits on create-phase tasks only while that run is unfinished; once its completion
            // callback clears appStartup, this does nothing. It is reached after the ready run has
            // been started.
            appStartup?.awaitTasks()
        }
    }

    fun onAppStartup() {
        // onLogout in the login listener clears this flag, so a call after logout starts a new
        // startup run.
        if (appStartupStarted.compareAndSet(false, true)) {
            if (debug) Log.i("ComponentCenter", "appStartup-swStartup")
            val builder = AppStartup.Builder()
                .setProjectCallback(object : StartupCostCallback {
                    override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                        Logger.log("ComponentCenter-appStartup-swStartup-accomplished")
                    }
                })
            components.forEach { component ->
                if (component.isEnabled()) {
                    component.createStartupTask()?.let {
                        builder.addTask(it)
                    }
                }
            }
            builder.build(Utils.getApp().applicationContext).start()
        }
    }

    private fun registerCallbacks(application: Application) {
        // The permission phase is started here only if permission is already held; nothing else in
        // this object starts it.
        if (BannerManager.hasStoragePermission()) {
            startPermission()
        }
        // Only enabled components receive onTrimMemory, onConfigurationChanged and onLowMemory.
        components.forEach { component -> if (component.isEnabled()) application.registerComponentCallbacks(component) }
    }

    private fun startPermission() {
        // Guards against a second permission run if registerCallbacks is reached again.
        if (permissionStarted.compareAndSet(false, true)) {
            if (debug) Log.i("ComponentCenter", "permission-swStartup")
            val builder = AppStartup.Builder()
                .setProjectCallback(object : StartupCostCallback {
                    override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                        Logger.log("ComponentCenter-permission-swStartup-accomplished")
                    }
                })
            components.forEach { component ->
                if (component.isEnabled()) {
                    component.createPermissionTask()?.let {
                        builder.addTask(it)
                    }
                }
            }
            builder.build(Utils.getApp()).start()
        }
    }

    /**
     * Calls onAppStop on every component, whether enabled or not.
     */
    fun stopComponents() {
        components.forEach { component ->
            component.onAppStop()
        }
    }

    private fun initLogin() {
        // Outside the main process no listener is registered, so the login and logout phases never
        // run there.
        if (SystemUtil.isMainProcess()) {
            LoginController.registerListener(object : LoginCallback {
                override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
                    onLogin(loginInfo)
                }

                override fun onLogout() {
                    this@ComponentCenter.onLogout()
                    // Clearing the flag lets onAppStartup run the startup phase again for the next
                    // session.
                    appStartupStarted.set(false)
                }
            })
        }
    }

    private fun onLogin(loginInfo: LoginInfo) {
        if (debug) Log.i("ComponentCenter", "login-swStartup")
        val builder = AppStartup.Builder()
            .setProjectCallback(object : StartupCostCallback {
                override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                    Logger.log("ComponentCenter-login-swStartup-accomplished")
                }
            })
        // Unlike the other phases, login and logout tasks are collected from every component
        // without checking isEnabled.
        components.forEach { component ->
            component.createLoginTask(loginInfo)?.let {
                builder.addTask(it)
            }
        }
        // On the main thread the builder is started at once; otherwise it is started from a
        // Runnable posted to the main handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            builder.build(Utils.getApp()).start()
        } else {
            SystemUtil.getMainHandler().post {
                launchBuilder(builder)
            }
        }
    }

    private fun onLogout() {
        if (debug) Log.i("ComponentCenter", "permission-logout")
        val builder = AppStartup.Builder()
            .setProjectCallback(object : StartupCostCallback {
                override fun onStartupCompleted(mainThreadCostTime: Long, costTimeModels: List<CostTimeModel?>) {
                    Logger.log("ComponentCenter-logout-swStartup-accomplished")
                }
            })
        components.forEach { component ->
            component.createLogoutTask()?.let {
                builder.addTask(it)
            }
        }
        // Started on whichever thread delivered onLogout, with no switch to the main thread as in
        // onLogin.
        builder.build(Utils.getApp()).start()
    }
}
