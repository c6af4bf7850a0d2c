/*
 * Holds the `FirebaseService` that `FirebaseMessageService` forwards events to, settable only
 * through `initialize`. `initialize` can also run an environment check on the given context.
 */
package com.welbefen.isolate.commerce

import android.content.Context
import messaging.FirebaseService
import app.security.EnvironmentChecker

object FirebaseServiceHolder {
    var firebaseService: FirebaseService? = null
        private set

    fun initialize(context: Context, isCheck: Boolean, firebaseService: FirebaseService) {
        this.firebaseService = firebaseService
        if (isCheck) {
            EnvironmentChecker.checkEnvironment(context)
        }
    }

    fun isAvailable(): Boolean {
        return true
    }
}
