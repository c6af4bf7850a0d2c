/*
 * Configures the AppStartup library on the main thread during attach and flushes its report during
 * the startup phase. The log level depends on CanreadConfig.isFormalEnvironment, and the user id
 * is read from LoginStorage.
 */
package com.valvovia.canread.component

import android.os.Build
import android.os.Looper
import com.valvovia.storage.CanreadConfig
import com.valvovia.user.LoginStorage
import com.welbefen.startup.AppStartup
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.core.LogUtil
import com.welbefen.startup.record.UserIdProvider

class StartupComponent : BaseComponent() {
    override fun createAttachTask() = AppStartupTask.createTask(
        StartupComponent::class.java.canonicalName + ":attach",
        callOnMainThread = true
    ) {
        // Any exception thrown while configuring is printed and swallowed, so the attach task
        // still completes.
        try {
            AppStartup.config(
                "SweetWords",
                "3.0.0",
                "",
                if (CanreadConfig.isFormalEnvironment()) LogUtil.LogLevel.ERROR else LogUtil.LogLevel.NONE,
                30,
                object : UserIdProvider {
                    override fun getUserId() = LoginStorage.getUid().toInt()
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createStartupTask() = AppStartupTask.createTask(
        StartupComponent::class.java.canonicalName + ":startup",
        callOnMainThread = true
    ) {
        // Looper.getQueue needs API 23, so older devices flush at once, while newer ones wait
        // until the main queue goes idle.
        if (Build.VERSION.SDK_INT < 23) {
            AppStartup.flushReport()
        } else {
            Looper.getMainLooper().queue.addIdleHandler {
                AppStartup.flushReport()
                // Returning false removes the idle handler, so the report is flushed only once.
                false
            }
        }
    }
}
