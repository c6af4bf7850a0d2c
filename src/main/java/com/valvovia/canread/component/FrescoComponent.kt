/*
 * Initializes Fresco in a blocking create-time startup task. isEnabled always returns true, and an
 * Exception thrown during initialization is logged instead of stopping startup.
 */
package com.valvovia.canread.component

import android.app.Application
import app.image.FrescoInitializer
import com.welbefen.startup.AppStartupTask
import logging.Logger

class FrescoComponent : BaseComponent() {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun createCreateTask(): AppStartupTask<Unit> {
        return AppStartupTask.create(
            FrescoComponent::class.java.canonicalName + ":create", isBlocking = true
        ) {
            try {
                FrescoInitializer.initialize(it as Application)
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }
    }
}
