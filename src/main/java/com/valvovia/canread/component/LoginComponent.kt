/*
 * Ties login to the app phases. The ready task turns login on and declares NetComponent's
 * NetInitTask as its dependency, while the logout task turns login off. Both pass a Boolean to
 * LoginController.login and ignore the context.
 */
package com.valvovia.canread.component

import android.content.Context
import com.valvovia.canread.login.LoginController
import com.welbefen.startup.AppStartupTask
import com.welbefen.startup.StartupTask

/**
 * 应用就绪时开启登录，登出时关闭登录
 */
class LoginComponent : BaseComponent() {

    override fun createReadyTask() = LoginEnableTask()

    override fun createLogoutTask() = LoginDisableTask()

    class LoginEnableTask : AppStartupTask<Unit>() {
        override fun create(context: Context) {
            enableLogin(context)
        }

        override fun dependencies(): List<Class<out StartupTask<*>>>? {
            return mutableListOf(NetComponent.NetInitTask::class.java)
        }

        fun enableLogin(context: Context) {
            LoginController.login(true)
        }
    }

    class LoginDisableTask : AppStartupTask<Unit>() {
        override fun create(context: Context) {
            disableLogin(context)
        }

        fun disableLogin(context: Context) {
            LoginController.login(false)
        }
    }
}
