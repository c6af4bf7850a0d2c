/*
 * Ties app configuration and app-wide setup to startup phases. The startup, login and logout tasks
 * each re-request the app config through AppConfigManager. The create task registers the
 * network-state receiver on the main thread. The ready task initializes the crypto key and records
 * the last-read book id.
 */
package com.valvovia.canread.component

import com.valvovia.canread.read.ReaderActivity
import com.valvovia.canread.util.AppConfigManager
import com.valvovia.common.NetStateReceiver
import com.valvovia.readbook.data.appDatabase
import com.valvovia.user.LoginInfo
import com.valvovia.util.CryptUtils
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask

class OtherComponent : BaseComponent() {
    override fun createStartupTask(): StartupTask<Unit> {
        return AppStartupTask.createTask(OtherComponent::class.java.canonicalName + ":startup", null, false) {
            AppConfigManager.requestAppConfig()
        }
    }

    override fun createLoginTask(loginInfo: LoginInfo): StartupTask<Unit> {
        return AppStartupTask.createTask(OtherComponent::class.java.canonicalName + ":login", null, false) {
            AppConfigManager.requestAppConfig()
        }
    }

    override fun createLogoutTask(): StartupTask<Unit> {
        return AppStartupTask.createTask(OtherComponent::class.java.canonicalName + ":logout", null, false) {
            AppConfigManager.requestAppConfig()
        }
    }

    override fun createCreateTask(): AppStartupTask<Unit> {
        // Unlike the other tasks here, this one sets isMainThread = true and passes its lambda
        // argument straight to the receiver registration.
        return AppStartupTask.createTask(OtherComponent::class.java.canonicalName + ":create", isMainThread = true) {
            NetStateReceiver.registerReceiver(it)
        }
    }

    override fun createReadyTask(): AppStartupTask<Unit> {
        return AppStartupTask.createTask(OtherComponent::class.java.canonicalName + ":create", null, false) {
            //数据加密处理
            CryptUtils.initKey()
            // When the book DAO reports no latest read book (null), 0 is stored as the last book
            // id.
            ReaderActivity.setLastBookId(appDatabase().bookDao().getLatestReadBookId() ?: 0)
        }
    }
}
