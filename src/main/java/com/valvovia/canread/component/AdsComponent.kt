package com.valvovia.canread.component

import android.util.Log
import com.valvovia.plugin.ads.AdsProxy
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask

class AdsComponent : BaseComponent() {
    override fun createCreateTask(): StartupTask<Unit> =
        AppStartupTask.newTask("${AdsComponent::class.java.canonicalName}:create", runOnMainThread = false) {
            // Runs off the main thread; the log records which thread runs this init.
            Log.d("AdsComponent", "onAppAttachTask: ${Thread.currentThread().name}")

            AdsProxy.initialize(it)
        }

    companion object
}
