package com.valvovia.canread.main.guide

import android.util.Log
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import v1.MessageEvent

object DeepLinkDialogManager {
    private var deepLinkShown = false

    var deepLinkPending = false

    @Suppress("NAME_SHADOWING")
    fun handleLaunch(hasDialogData: Boolean) {
        // On first launch the dialog is posted once, only when data exists; a call without data
        // leaves deepLinkShown false, so a later call can still show it.
        if (Trackers.isFirstLaunch()) {
            if (deepLinkShown) return
            if (!hasDialogData) return
            deepLinkShown = true
            markDeepLinkShown()
            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(MessageEvent.Kind.deepLinkDialogType()))
        } else if (!deepLinkShown) {
            markDeepLinkShown()
            Log.e("dialog", "no deeplink dialog")
            UpdateController.showUpdateDialog()
            deepLinkShown = true
        }
    }

    fun shouldShowDeepLink(): Boolean {
        // Only the key's presence counts; the stored value is ignored.
        return !CanreadConfig.mmkvLazy.value.containsKey(deepLinkKey())
    }

    private fun deepLinkKey(): String = "dialogDeepLinkAds"

    fun markDeepLinkShown() {
        CanreadConfig.mmkvLazy.value.putInt(deepLinkKey(), 1)
    }
}
