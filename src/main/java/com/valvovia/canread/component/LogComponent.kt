/*
 * Loads the logging native libraries during the attach phase, then sets up Logger with the app
 * name, tag, cache and log directories, a maximum file size and a level.
 */
package com.valvovia.canread.component

import android.content.Context
import com.valvovia.storage.CacheManager
import com.valvovia.storage.CanreadConfig
import com.welbefen.startup.AppStartupTask
import logging.Logger
import logcore.LogConfig
import logcore.LogLibs
import nativeloader.NativeLibraryUtil

class LogComponent : BaseComponent() {
    override fun createAttachTask(): AppStartupTask<Unit> {
        return AppStartupTask.create(
            LogComponent::class.java.canonicalName + ":attach"
        ) {
            try {
                // Only libraries not already loaded are loaded. Any Throwable, including a failed
                // native load, is caught, and the logger setup is then skipped.
                LogLibs.sLibsName.forEach { libName ->
                    if (!NativeLibraryUtil.isLibraryLoaded(it, libName)) {
                        System.loadLibrary(libName)
                    }
                }

                initLogger(it)
            } catch (e: Throwable) {
                Logger.e("[LogComponent] load native lib failed")
            }
        }
    }

    private fun initLogger(it: Context) {
        val logConfig: LogConfig = LogConfig()
        logConfig.appName = "Fanread"
        val ins = CacheManager.instance
        logConfig.cacheDir = ins.getRecorderLogCacheDir().absolutePath
        logConfig.logDir = ins.getRecorderLogDir().absolutePath
        logConfig.debugMode = CanreadConfig.instance.isFormalEnvironment

        logConfig.logTag = "Fanread"
        // 70 * 1024 * 1024 = 73,400,320 bytes. The level is 1 when debugMode is on, else 2.
        logConfig.maxFileSize = 70 * 1024 * 1024L
        logConfig.level = if (logConfig.debugMode) 1 else 2
        Logger.init(it, logConfig, null)
    }
}
