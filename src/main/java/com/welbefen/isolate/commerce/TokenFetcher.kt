/*
 * Asks Firebase Messaging for the current registration token and, once the async task completes,
 * reports either the token or the task's exception to the callback.
 */
package com.welbefen.isolate.commerce

import com.google.firebase.messaging.FirebaseMessaging
import messaging.TokenCallback

object TokenFetcher {
    fun fetchToken(callback: TokenCallback) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                callback.onSuccess(task.result)
            } else {
                callback.onFailure(task.exception)
            }
        }
    }
}
