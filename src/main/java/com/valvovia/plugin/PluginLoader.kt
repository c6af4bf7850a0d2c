package com.valvovia.plugin

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import logging.Logger
import messaging.FirebaseService

/**
 * The app's side of Firebase Messaging (FirebaseServiceHolder hands it what FirebaseMessageService
 * gets): a message that arrives while the app runs is shown as a notification whose tap starts the
 * launcher with the message data as extras, as a push tapped from the tray does.
 */
class PluginLoader(private val app: Application) : FirebaseService {

    override fun onMessage(data: Map<String, String>) {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        data.forEach { (key, value) -> launch.putExtra(key, value) }
        val tap = PendingIntent.getActivity(
            app, data.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val manager = NotificationManagerCompat.from(app)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(app.getString(com.google.firebase.messaging.R.string.fcm_fallback_notification_channel_label))
                .build()
        )
        val notification = NotificationCompat.Builder(app, CHANNEL)
            .setSmallIcon(app.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(data.hashCode(), notification)
    }

    override fun onToken(token: String) {
        FirebaseManager.onNewToken(token)
    }

    override fun onIntent(intent: Intent) {
        Logger.d(TAG, "push intent: ${intent.action}")
    }

    private companion object {
        const val TAG = "PluginLoader"
        const val CHANNEL = "push"
    }
}
