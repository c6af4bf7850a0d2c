package com.welbefen.atom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import brabevel.AtomManager

/**
 * Refreshes the atom profile's network fields whenever connectivity changes.
 */
class AtomNetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AtomManager.getInstance().refreshNetworkState()
    }
}
