/*
 * Wires tracking and analytics into app startup and keeps them in step with login state. The
 * create task runs on the main thread. It initializes AtomDelegate, then builds a TrackerSettings
 * that uses the cache directory and a DatabaseTrackStorage, then builds a UidProvider for
 * FbAnalyticsTracker, and keeps both objects in companion fields. The login and logout tasks push
 * the new uid into those saved objects and then call applyLoginInfo. The ready task re-applies a
 * stored login, and the permission task shuts AtomDelegate down on older Android versions.
 */
package com.valvovia.canread.component

import android.content.Context
import android.os.Build
import analytics.AnalyticsConfig
import app.evvora.FbAnalyticsTracker
import app.track.Track2
import com.blankj.utilcode.util.ActivityUtils
import com.valvovia.common.AtomDelegate
import com.valvovia.plugin.evvora.pixel.PixelEventManager
import com.valvovia.readbook.data.appDatabase
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.TrackStorage
import com.valvovia.tracker.TrackerConfig
import com.valvovia.tracker.Trackers
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.welbefen.startup.AppStartupTask

class AtomComponent : BaseComponent() {

    /**
     * Keeps tracker events in the app database's track table, one row per event, each holding an
     * id and one JSON string.
     */
    class DatabaseTrackStorage : TrackStorage {
        override fun count(): Int {
            // A null count from the DAO is reported as zero.
            return appDatabase().trackDao().count() ?: 0
        }

        override fun getAllJson(callback: (List<Long>, String) -> Unit) {
            val list = appDatabase().trackDao().getAll()
            val ids = arrayListOf<Long>()
            val jsons = StringBuilder()
            var index = 0
            // 每条记录一行，最后一条之后不加换行
            list.forEach {
                index++
                ids.add(it.id)
                jsons.append(it.content)
                if (index < list.size) {
                    jsons.append("\n")
                }
            }
            // The ids and lines share the same order, so rows 7:"a" and 9:"b" give the callback
            // [7, 9] and "a\nb". An empty table gives an empty list and an empty string.
            callback(ids, jsons.toString())
        }

        override fun remove(id: Long) {
            appDatabase().trackDao().deleteById(id)
        }

        override fun removeAll(ids: List<Long>) {
            appDatabase().trackDao().deleteAll(ids)
        }

        override fun removeLastN(n: Int) {
            appDatabase().trackDao().deleteLast(n)
        }

        override fun saveOneJson(id: Long, json: String) {
            appDatabase().trackDao().insert(Track2(id, json))
        }

    }

    /**
     * Holds the values read by Trackers. The uid and dir start as "0" and "" until the setters are
     * called, while the device fields are read from AtomDelegate's current model on every call.
     */
    class TrackerSettings : TrackerConfig {

        override fun getUid(): String {
            return uid
        }

        override fun getDirPath(): String {
            return dir
        }

        override fun getCv(): String {
            return CanreadConfig.versionName
        }

        override fun getDevi(): String {
            return AtomDelegate.atomModel.value.devi
        }

        override fun getNdid(): String {
            return AtomDelegate.atomModel.value.ndid
        }

        override fun getOaid(): String {
            return AtomDelegate.atomModel.value.oaid
        }

        override fun getSmid(): String {
            return AtomDelegate.atomModel.value.smid
        }

        override fun isDebuggable(): Boolean {
            return CanreadConfig.isFormalEnvironment()
        }

        fun setUid(uid: Long) {
            this.uid = uid.toString()
        }

        fun setDirPath(dir: String) {
            this.dir = dir
        }

        private var uid = "0"
        private var dir: String = ""

    }

    /**
     * Gives the analytics tracker the current uid, which is kept as text and parsed back, so
     * setUid(42) makes getUid2 return 42.
     */
    class UidProvider : AnalyticsConfig {

        fun setUid(uid: Long) {
            this.uid = uid.toString()
        }

        private var uid = "0"

        override fun getUid2(): Long {
            return uid.toLong()
        }

    }

    override fun createCreateTask(): AppStartupTask<Unit> {
        return AppStartupTask.newTask("${AtomComponent::class.java.canonicalName}:create",
            runOnMainThread = true) {
            AtomDelegate.init(it.applicationContext)

            setupTrackers(it.applicationContext)
            setupUidProvider(it.applicationContext)

            PixelEventManager.register()
        }
    }

    override fun createLoginTask(loginInfo: LoginInfo): LoginTask {
        return LoginTask(loginInfo)
    }

    override fun createLogoutTask(): LogoutTask {
        return LogoutTask()
    }

    class LegacyDeviceIdTask : AppStartupTask<Unit>() {

        override fun create(context: Context) {
            // Below API 29, AtomDelegate is shut down instead of being left running.
            if (Build.VERSION.SDK_INT < 29) {
                AtomDelegate.shutdown()
            }
        }

    }

    override fun createPermissionTask(): LegacyDeviceIdTask {
        return LegacyDeviceIdTask()
    }

    override fun createReadyTask(): RestoreLoginTask {
        return RestoreLoginTask()
    }

    private fun setupUidProvider(context: Context) {
        val provider = UidProvider()
        provider.setUid(LoginStorage.getUid())
        FbAnalyticsTracker.init(context, provider)
        uidProvider = provider
    }

    private fun setupTrackers(context: Context) {
        // A null activity list counts as zero activities.
        val activityCount = (ActivityUtils.getActivityList()?.size ?: 0)
        val settings = TrackerSettings()
        settings.setUid(LoginStorage.getUid())
        settings.setDirPath(context.cacheDir.path)

        Trackers.init(settings, activityCount)
        Trackers.trackStorage = DatabaseTrackStorage()

        // Called only after the storage is attached, so Trackers is fully set up by the time
        // NetComponent is notified.
        NetComponent.onTrackersReady()

        trackerConfig = settings
    }

    /**
     * 登录的时候设置Uid给Tracker
     */
    class LoginTask(private val loginInfo: LoginInfo) : AppStartupTask<Unit>() {
        override fun create(context: Context) {
            // Both saved objects are null until the create task has run, and in that case only
            // applyLoginInfo takes effect.
            trackerConfig?.setUid(loginInfo.uid)
            uidProvider?.setUid(loginInfo.uid)
            applyLoginInfo(loginInfo)
        }

        override fun runOnMainThread(): Boolean = true
    }

    /**
     * 注销的时候重置登录信息
     */
    class LogoutTask : AppStartupTask<Unit>() {
        override fun create(context: Context) {
            trackerConfig?.setUid(0L)
            uidProvider?.setUid(0L)
            applyLoginInfo(null)
        }

        override fun runOnMainThread(): Boolean = true
    }

    class RestoreLoginTask : AppStartupTask<Unit>() {
        override fun create(context: Context) {
            // Nothing is applied when no login is stored, so the uid "0" set by the create task
            // stays.
            if (LoginStorage.isLoggedIn()) {
                applyLoginInfo(LoginStorage.getLoginInfo())
            }
        }
    }

    companion object {
        /**
         * Set by the create task and shared with the login and logout tasks, which only read them.
         */
        private var trackerConfig: TrackerSettings? = null
        private var uidProvider: UidProvider? = null

        fun applyLoginInfo(loginInfo: LoginInfo?) {
            // A null login gives uid 0 and an empty session, so logout reports uid 0 and sets the
            // user key to "0".
            val uid = loginInfo?.uid ?: 0L
            val tok = loginInfo?.session ?: ""

            AtomDelegate.reportLogin(uid, tok)
            CanreadConfig.setUserKey(uid.toString())
            AtomDelegate.setTeenagerMode(CanreadConfig.isTeenager())
        }
    }

}
