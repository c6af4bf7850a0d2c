/*
 * Receives Firebase Cloud Messaging callbacks and forwards each message's data map, each new
 * registration token and each handled intent to the `FirebaseService` registered in
 * `FirebaseServiceHolder`. Until that holder is initialized, all three are dropped.
 */
package com.welbefen.isolate.commerce

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FirebaseServiceHolder.firebaseService?.onMessage(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        FirebaseServiceHolder.firebaseService?.onToken(token)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        FirebaseServiceHolder.firebaseService?.onIntent(intent)
    }
}
