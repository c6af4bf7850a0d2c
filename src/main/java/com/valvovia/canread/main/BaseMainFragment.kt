/*
 * Base for the main-screen fragments that load a user once login is settled. onCreateView builds
 * the views, subscribes to EventBus and LoginController, then calls refreshData(false), which
 * loads the stored user for login states 2 and 4 or starts a login for state 0. A login success or
 * a ChargeSuccessEvent also leads to loadUser, which subclasses implement. The loginPending and
 * loading flags decide when the loading indicator opens in onResume and closes in hideLoading,
 * onStop or a failed login.
 */
package com.valvovia.canread.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valvovia.canread.base.BaseFragment
import com.valvovia.canread.login.LoginCallback
import com.valvovia.canread.login.LoginController
import com.valvovia.fanread.EntranceActivity
import com.valvovia.plugin.pay.ChargeSuccessEvent
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMainFragment<VB : ViewBinding> : BaseFragment<VB>(), LoginCallback {

    /**
     * True from refreshData until hideLoading or onLoginFailed; while true, onResume shows and
     * onStop closes the loading indicator.
     */
    private var loginPending = false
    /**
     * Records whether hideLoading still has to call closeLoad2; set by refreshData's argument or
     * by onResume while a login is pending.
     */
    private var loading = false

    /**
     * Null unless the host is an EntranceActivity that is neither finishing nor destroyed, so
     * setMainVisible does nothing otherwise.
     */
    val entranceActivity: EntranceActivity?
        get() {
            val ctx = context
            if (ctx is EntranceActivity && !ctx.isFinishing && !ctx.isDestroyed) {
                return ctx
            }
            return null
        }

    abstract fun loadUser(uid: Long)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        initViews()
        // The check keeps a recreated view from registering twice, since unregistering waits until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        LoginController.addListener(this)
        refreshData(false)
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginController.removeListener(this)
    }

    override fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {
        loginPending = false
        closeLoad2()
    }

    override fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        loadUser(loginInfo.uid)
    }

    override fun onLogout() {
        super.onLogout()
    }

    abstract fun initViews()

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: ChargeSuccessEvent) {
        // After 3000 ms the user is reloaded with whatever uid LoginStorage holds at that moment.
        Handler(Looper.getMainLooper()).postDelayed({
            loadUser(LoginStorage.uid)
        }, 3000)
    }

    override fun onResume() {
        super.onResume()
        if (loginPending) {
            loading = true
            showLoad2()
        }
    }

    override fun onStop() {
        super.onStop()
        if (loginPending) {
            closeLoad2()
        }
    }

    fun hideLoading() {
        loginPending = false
        if (loading) {
            loading = false
            closeLoad2()
        }
    }

    /**
     * With showLoading false, as from onCreateView, hideLoading skips closeLoad2 unless onResume
     * has since set loading. Login states other than 0, 2 and 4 call nothing and leave
     * loginPending true.
     */
    fun refreshData(showLoading: Boolean = true) {
        loginPending = true
        loading = showLoading
        val loginState = LoginController.getLoginState()
        when (loginState) {
            2, 4 -> loadUser(
                LoginStorage.uid
            )
            0 -> LoginController.login(true)
        }
    }

    fun setMainVisible(visible: Boolean) {
        entranceActivity?.apply {
            setSearchBarVisible(visible)
        }
    }
}
