package j7

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import l7.AppUpdateListener

/**
 * Play in-app update: checkUpdate(4) runs a forced (immediate) update, checkUpdate(3) a flexible
 * one; any other type, an update that isn't available or allowed, or a failed check is reported to
 * the listener. A flexible update, once downloaded, is installed.
 */
class AppUpdateManager(private val activity: Activity, private val listener: AppUpdateListener) {
    private val manager = playStoreStandIn(activity) ?: AppUpdateManagerFactory.create(activity.applicationContext)

    init {
        val installer = manager
        installer.registerListener { if (it.installStatus() == InstallStatus.DOWNLOADED) installer.completeUpdate() }
    }

    fun checkUpdate(type: Int) {
        val updateType = when (type) {
            4 -> AppUpdateType.IMMEDIATE
            3 -> AppUpdateType.FLEXIBLE
            else -> {
                listener.onUpdateFailed(type, "no update required")
                return
            }
        }
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(updateType), REQUEST_CODE)
            } else {
                listener.onUpdateFailed(info.updateAvailability(), "update not available")
            }
        }.addOnFailureListener {
            listener.onUpdateFailed(-1, it.message ?: "update check failed")
        }
    }

    companion object {
        private const val REQUEST_CODE = 539100704

        /**
         * The Play Store stand-in, as these machines have no Play Store: with the JVM system property
         * fanread.playStore set to a version code, the app-update library's own FakeAppUpdateManager
         * answers for the store, offering that version. One for the process, as there is one store.
         */
        var playStore: FakeAppUpdateManager? = null
            private set

        private fun playStoreStandIn(context: Context) = playStore ?: System.getProperty("fanread.playStore")?.let {
            FakeAppUpdateManager(context.applicationContext).apply { setUpdateAvailable(it.toInt()) }.also { playStore = it }
        }
    }
}
