/*
 * Listens for connectivity broadcasts and posts a NetworkRestoredEvent on the default EventBus
 * when the network reports connected and available. Subscribers react to that event instead of
 * registering their own receivers.
 */
package com.valvovia.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import logging.Logger
import org.greenrobot.eventbus.EventBus

class NetStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.info("[GpBillingManager] -------- onReceive, netconnect")
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            val info = intent?.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
            // Disconnects and partly connected states are ignored, so an event is posted only on a
            // usable connection.
            if (info != null && NetworkInfo.State.CONNECTED == info?.state && info?.isAvailable == true) {
                Logger.info("[GpBillingManager] onReceive, netconnect")
                EventBus.getDefault().post(NetworkRestoredEvent())
            }
        }
    }

    companion object {
        /**
         * Each call creates and registers a new receiver, so registering twice posts two events
         * per change.
         */
        fun registerReceiver(context: Context) {
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            val receiver = NetStateReceiver()
            context.registerReceiver(receiver, intentFilter)
        }
    }
}
