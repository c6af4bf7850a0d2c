package com.valvovia.plugin

import android.content.Intent
import android.net.Uri
import com.welbefen.isolate.commerce.TokenFetcher
import logging.Logger
import messaging.TokenCallback
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Push for the app: the link a push carries into the launch intent, and the device's Firebase
 * token bound to the user who is signed in (visitors as uid 0).
 */
object FirebaseManager {
    private const val TAG = "FirebaseManager"

    /** The message data key, and so the launch-intent extra, that holds the page a push opens. */
    const val KEY_URL = "url"

    private var token: String? = null

    /** The uid the current token is bound to; null while it is bound to nobody. */
    private var boundUid: Long? = null
    private val registering = AtomicBoolean(false)

    /** A tapped push starts the launcher with the message data as extras; a plain launch has none. */
    fun parseLaunchUrl(intent: Intent?): Uri? =
        intent?.getStringExtra(KEY_URL)?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }

    fun fetchToken() {
        fetch(null) {}
    }

    /** Binds the token to uid unless it is bound to uid already. */
    fun registerIfNot(uid: Long) {
        if (token == null || boundUid != uid) fetch(uid) {}
    }

    /**
     * Binds the token to uid; the callback hears true once that is done (or no token can be had),
     * false when another binding is still running.
     */
    fun registerUnlessBlocked(uid: Long, callback: (Boolean) -> Unit) {
        if (!registering.compareAndSet(false, true)) {
            callback(false)
            return
        }
        fetch(uid) {
            registering.set(false)
            callback(true)
        }
    }

    /** Firebase issued a new token: it is bound to nobody until the next registration. */
    fun onNewToken(newToken: String) {
        token = newToken
        boundUid = null
    }

    private fun fetch(uid: Long?, done: (Boolean) -> Unit) {
        val callback = object : TokenCallback {
            override fun onSuccess(token: String) {
                this@FirebaseManager.token = token
                if (uid != null) boundUid = uid
                Logger.d(TAG, "push token bound to $boundUid")
                done(true)
            }

            override fun onFailure(e: Exception?) {
                Logger.w(TAG, "no push token: ${e?.message}")
                done(false)
            }
        }
        try {
            TokenFetcher.fetchToken(callback)
        } catch (e: IllegalStateException) {
            // FirebaseMessaging has no FirebaseApp when the build carries no Firebase project values.
            callback.onFailure(e)
        }
    }
}
