package com.valvovia.canread.main.guide

import android.annotation.SuppressLint
import android.util.Log
import api.AppConfigApi
import com.valvovia.canread.event.AppUpgradeEvent
import com.valvovia.storage.CanreadConfig
import com.welbefen.network.RetrofitManager
import java.text.SimpleDateFormat
import v1.AppLanguageEvent

object UpdateController {
    val instance get() = this

    var updateType: Int = 0

    /** Set when the user turned an offered update down; the home screen clears it on exit. */
    var isUpdateDeclined = false

    var dialogShowing = false

    var dialogPending = false

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy")

    /**
     * The version check's answer as the home screen stores it (versionShowType): none once the
     * user has declined the update.
     */
    fun checkUpdateType(): Int = if (isUpdateDeclined) 0 else updateType

    /** The home screen's dialog chain moves on to the version check. */
    fun showNextDialog() = showUpdateDialog()

    fun checkNet(callback: ((type: Int) -> Unit)?) {
        RetrofitManager.request(
            AppConfigApi::class.java,
            {
                checkAppVersion()
            },
            {
                val model = it.data
                // A missing model, a failure and a request error all report type 0.
                callback?.invoke(model?.type ?: 0)
            },
            {
                callback?.invoke(0)
            },
            onError = {
                callback?.invoke(0)
            },
            silent = true
        )
    }

    private fun dialogTaskKey(): String {
        // The key embeds the current date in the device's default time zone, so the stored flag
        // applies to one calendar day only.
        return dateFormat.format(System.currentTimeMillis()) + "-dialog-task"
    }

    private fun saveDialogShown() {
        CanreadConfig.mmkvLazy.value.putInt(dialogTaskKey(), 1)
    }

    private fun canShowUpdate(): Boolean {
        return true
    }

    /**
        这个方法是检查版本
    */
    fun showUpdateDialog(@Suppress("UNUSED_PARAMETER") needShowNextDialog: Boolean = true) {
        // This blocks a second request while one is in flight; only the callback clears it, so the
        // flag stays set if the callback never runs.
        if (dialogShowing) return
        if (canShowUpdate()) {
            dialogShowing = true
            checkNet {
                // The flag is cleared before the event is posted, so a subscriber can start
                // another check.
                dialogShowing = false
                saveDialogShown()
                updateType = it
                CanreadConfig.setHasNewVersion(it != 0)
                Log.e("appUpdate", "升级返回值 type = ${updateType}")
                org.greenrobot.eventbus.EventBus.getDefault().post(AppLanguageEvent(AppLanguageEvent.TYPE_APP_UPDATE))
                // The home screen has stored the answer's type by now; the version point and news follow it.
                org.greenrobot.eventbus.EventBus.getDefault().post(AppUpgradeEvent(it != 0))
            }
        } else {
            saveDialogShown()
        }
    }
}
