package com.valvovia.canread.main.guide

import android.util.Log
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import v1.AppLanguageEvent

object DeepLinkDialogManager {
    val instance get() = this

    var adsShown = false

    /** Set on the first launch when the launch recommend holds deep-link ads. */
    var hasDeepLinkAds = false

    var deepLinkPending = false

    @Suppress("NAME_SHADOWING")
    fun handleLaunch(hasDialogData: Boolean) {
        // On first launch the dialog is posted once, only when data exists; a call without data
        // leaves adsShown false, so a later call can still show it.
        if (Trackers.isFirstLaunch()) {
            if (adsShown) return
            if (!hasDialogData) return
            adsShown = true
            markDeepLinkShown()
            org.greenrobot.eventbus.EventBus.getDefault().post(AppLanguageEvent(AppLanguageEvent.TYPE_DEEP_LINK_ADS))
        } else if (!adsShown) {
            markDeepLinkShown()
            Log.e("dialog", "no deeplink dialog")
            UpdateController.showUpdateDialog()
            adsShown = true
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
