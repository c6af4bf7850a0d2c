/*
 * Provides the base for app components. Each factory method returns an optional startup task for
 * one app phase and returns null by default. The ComponentCallbacks2 hooks do nothing, so
 * subclasses override only what they need. A component counts as enabled only in the main process
 * unless it overrides isEnabled.
 */
package com.valvovia.canread.component

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.valvovia.user.LoginInfo
import com.valvovia.util.SystemUtil
import com.welbefen.startup.StartupTask

open class BaseComponent : ComponentCallbacks2 {

    /**
     * 组件是否启用
     */
    open fun isEnabled() = SystemUtil.isMainProcess()

    /**
     * onAppAttach 时执行
     */
    open fun createAttachTask(): StartupTask<Unit>? = null

    /**
     * onAppCreate 时执行
     */
    open fun createCreateTask(): StartupTask<Unit>? = null

    /**
     * onAppReady 时执行
     */
    open fun createReadyTask(): StartupTask<Unit>? = null

    /**
     * 有存储权限时执行，单次
     */
    open fun createPermissionTask(): StartupTask<Unit>? = null

    /**
     * onAppStartup 时执行
     */
    open fun createStartupTask(): StartupTask<Unit>? = null

    /**
     * 用户登录时执行
     */
    open fun createLoginTask(loginInfo: LoginInfo): StartupTask<Unit>? = null

    /**
     * 用户登出时，执行
     */
    open fun createLogoutTask(): StartupTask<Unit>? = null

    /**
     * 应用stop时执行
     */
    open fun onAppStop() {}

    /**
     * These hooks are called only on components that ComponentCenter registered as callbacks,
     * which are the enabled ones.
     */
    override fun onTrimMemory(level: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
