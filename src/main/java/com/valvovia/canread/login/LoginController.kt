/*
 * Runs the app's login as a single state machine: it restores a saved login, or else logs in as a
 * visitor using a stored token, the smid or the session id, and later upgrades a visitor to a
 * third-party user login. Each transition is a compareAndSet on one AtomicInteger, so when calls
 * overlap only one of them moves the state and the others do nothing. Outcomes go to registered
 * LoginCallback listeners, and the last success is kept in stateHolder so registerListener can
 * replay it to late listeners. login must reach state 2 before userLogin does anything, and logout
 * takes effect only inside the FirebaseManager callback.
 */
package com.valvovia.canread.login

import android.util.Log
import api.UserApi
import org.greenrobot.eventbus.EventBus
import com.valvovia.canread.CanreadApp
import com.valvovia.canread.net.service.ThirdLoginModel
import com.valvovia.canread.net.service.ThirdLoginParams
import com.valvovia.canread.net.service.VisitorLoginModel
import com.valvovia.canread.net.service.VisitorLoginParam
import com.valvovia.common.AtomDelegate
import com.valvovia.fanread.R
import com.valvovia.plugin.FirebaseManager
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.SessionManager
import com.valvovia.user.LoginInfo
import com.valvovia.user.LoginStorage
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager
import v1.LogoutEvent
import logging.Logger
import pixel.AbstractPixelEvent
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

object LoginController {

    private const val MODULE = "LoginComponent"

    /**
     * 0：未登录
     * 1：游客登录中
     * 2：游客已登录
     * 3：用户登录中
     * 4：用户已登录
     */
    private val loginState = AtomicInteger(LOGIN_STATE_NOT_LOGIN)
    private var userId: Long = 0
    /**
     * Set on each successful cached, visitor or user login, and reset to 0 by logout only when its
     * Firebase callback reports true; resetLoginState leaves it unchanged.
     */
    var loginUserId: Long = 0
        private set
    /**
     * add never checks for duplicates, so a callback added twice is notified twice; notifications
     * reach listeners in the order they were added.
     */
    private val listeners = Collections.synchronizedList<LoginCallback>(mutableListOf())

    fun getLoginState(): Int = loginState.get()

    /**
     * @return Boolean 是否从缓存登录
     */
    private fun tryCachedLogin(): Boolean {
        // Only a controller in state 0 can restore from cache; in any other state this returns
        // false, and login's own compareAndSet then fails too, so nothing starts.
        if (loginState.get() != LOGIN_STATE_NOT_LOGIN) return false
        val localLoginInfo = LoginStorage.getLoginInfo()
        if (localLoginInfo != null) {
            Logger.info(MODULE, "cache login success, uid: ${localLoginInfo.uid}")
            if (!localLoginInfo.isVisitor) {
                // For a saved user, true is returned even if this compareAndSet loses a race, so
                // login stops; for a saved visitor, a lost race returns false instead.
                if (loginState.compareAndSet(LOGIN_STATE_NOT_LOGIN, LOGIN_STATE_USER_SUCCESS)) {
                    Logger.info(MODULE, "login state changed, user")
                    loginUserId = localLoginInfo.uid
                    // Posting to the main handler makes listeners hear of the cached success after
                    // login has returned, with the state and loginUserId already set and useCache
                    // true.
                    CanreadApp.mainHandler.post {
                        postUserLoginSuccess(localLoginInfo)
                    }
                }
            } else if (loginState.compareAndSet(LOGIN_STATE_NOT_LOGIN, LOGIN_STATE_VISITOR_SUCCESS)) {
                Logger.info(MODULE, "login state changed, visitor")
                loginUserId = localLoginInfo.uid
                CanreadApp.mainHandler.post {
                    postVisitorLoginSuccess(localLoginInfo)
                }
            } else {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Example: with useCache true and a saved visitor, the state goes 0 to 2 with no request;
     * without saved info, it goes 0 to 1 and a visitor request starts.
     */
    fun login(useCache: Boolean) {
        if (useCache && tryCachedLogin()) return
        if (loginState.compareAndSet(LOGIN_STATE_NOT_LOGIN, LOGIN_STATE_VISITOR_LOGINING)) {
            val visitorToken = LoginStorage.getVisitorToken()
            // A stored token is reused, so the visitor keeps the same token across runs.
            if (visitorToken.isNotEmpty()) {
                startVisitorLogin(visitorToken)
            } else {
                runCatching {
                    val smid = AtomDelegate.getSmid()
                    (if (smid.length <= 1) {
                        // Without an smid yet (the device id comes later), the session id stands
                        // in as the visitor token.
                        SessionManager.getSessionId()
                    } else smid).also {
                        Logger.info(MODULE, "visitorToken success")
                        // The token is stored before the request, so a retry reuses it even if
                        // this request fails.
                        LoginStorage.setVisitorToken(it)
                        startVisitorLogin(it)
                    }
                }.onFailure {
                    // If reading the smid or session id throws, the state returns to 0 so a later
                    // login call can retry.
                    loginState.compareAndSet(LOGIN_STATE_VISITOR_LOGINING, LOGIN_STATE_NOT_LOGIN)
                    notifyLoginFailed()
                    Logger.error(MODULE, "visitorToken error, $it")
                }
            }
        }
    }

    private fun postUserLoginSuccess(loginInfo: LoginInfo) {
        notifyLoginSuccess(LOGIN_STATE_USER_SUCCESS, true, loginInfo)
    }

    /**
     * Keeps the cached uid in userId before notifying listeners.
     */
    private fun postVisitorLoginSuccess(loginInfo: LoginInfo) {
        userId = loginInfo.uid
        notifyLoginSuccess(LOGIN_STATE_VISITOR_SUCCESS, true, loginInfo)
    }

    /**
     * Snapshot of the last success; loginState stays -1 until the first one, and neither logout
     * nor resetLoginState clears it.
     */
    private var stateHolder: LoginState = LoginState()

    /**
     * With the defaults, listeners receive error code -1, a null message and an empty platform.
     */
    private fun notifyLoginFailed(
        errorCode: Int? = -1, errorMsg: String? = null, platform: String = ""
    ) {
        listeners.forEach {
            it.onLoginFailed(errorCode, errorMsg, platform)
        }
    }

    /**
     * The snapshot is updated before any listener runs, so every listener receives the same three
     * values that registerListener replays later.
     */
    private fun notifyLoginSuccess(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {
        stateHolder.loginInfo = loginInfo
        stateHolder.loginState = loginState
        stateHolder.useCache = useCache
        listeners.forEach {
            it.onLoginSuccessed(loginState, useCache, loginInfo)
        }
    }

    /**
     * Unlike registerListener, this never replays an earlier success to the new callback.
     */
    fun addListener(callback: LoginCallback) {
        listeners.add(callback)
    }

    fun registerListener(callback: LoginCallback) {
        listeners.add(callback)
        // A success is replayed only if one was ever recorded and the current state is 2 or 4.
        // Example: after a user success and a logout back to 0, the snapshot still holds 4 but
        // nothing is replayed; in state 3 the stored visitor success is not replayed either.
        if (stateHolder.loginState >= 0) {
            when (loginState.get()) {
                LOGIN_STATE_VISITOR_SUCCESS, LOGIN_STATE_USER_SUCCESS -> {
                    callback.onLoginSuccessed(
                        stateHolder.loginState, stateHolder.useCache, stateHolder.loginInfo!!
                    )
                }

                else -> {
                }
            }
        }
    }

    fun removeListener(callback: LoginCallback) {
        listeners.remove(callback)
    }

    /**
     * callback always receives the Firebase result. Storage is cleared and loginUserId reset only
     * when that result is true, and onLogout fires only when callComponent is set and the state
     * was 4, so a visitor stays in state 2.
     */
    fun logout(callComponent: Boolean, callback: ((Boolean) -> Unit)) {
        Logger.error(MODULE, "logout, callComponent: $callComponent")
        FirebaseManager.registerUnlessBlocked(LoginStorage.getUid(), { tokenAlreadyBinding ->
            if (tokenAlreadyBinding) {
                LoginStorage.logout()
                if (callComponent && loginState.compareAndSet(LOGIN_STATE_USER_SUCCESS, LOGIN_STATE_NOT_LOGIN)) {
                    listeners.forEach {
                        it.onLogout()
                    }
                }
                loginUserId = 0
            }
            callback(tokenAlreadyBinding)
        })
    }

    /**
     * In-progress states 1 and 3 are left alone, so a pending response can still complete its own
     * transition. Listeners are not told; only an EventBus LogoutEvent is posted.
     */
    fun resetLoginState() {
        when (loginState.get()) {
            LOGIN_STATE_NOT_LOGIN, LOGIN_STATE_VISITOR_SUCCESS, LOGIN_STATE_USER_SUCCESS -> {
                loginState.set(LOGIN_STATE_NOT_LOGIN)
                LoginStorage.logout()
                EventBus.getDefault().post(LogoutEvent())
            }

            else -> {
            }
        }
    }

    fun userLogin(authCode: String, platform: String, loginEntrance: String) {
        // Outside state 2 this returns silently, without notifying listeners of a failure.
        if (!loginState.compareAndSet(LOGIN_STATE_VISITOR_SUCCESS, LOGIN_STATE_USER_LOGINING)) return

        RetrofitManager.request2<UserApi, ThirdLoginModel>({
            thirdLogin(
                ThirdLoginParams(
                    code = authCode,
                    platform = platform,
                )
            )
        }, {
            val data = it.data
            if (data != null) {
                Logger.info(MODULE, "user login success")

                // The login type is stored before saveLoginInfo, even when that save then fails.
                LoginStorage.setLoginType(platform)
                val loginInfo = LoginInfo(
                    data.uid,
                    data.session,
                    data.firstLogin == 1,
                    false,
                    "",
                    data.createTime,
                    platform,
                    "",
                    "",
                    data.registerBefore
                )
                // If saving fails, listeners receive a failure with the default code -1 and this
                // platform.
                if (LoginStorage.saveLoginInfo(loginInfo)) {
                    if (loginState.compareAndSet(LOGIN_STATE_USER_LOGINING, LOGIN_STATE_USER_SUCCESS)) {
                        Logger.info(MODULE, "login state changed, user: ${data.uid}")
                        loginUserId = data.uid
                        notifyLoginSuccess(LOGIN_STATE_USER_SUCCESS, false, loginInfo)
                        FirebaseManager.registerIfNot(data.uid)
                        // The pixel is tracked only while the first-install flag is set, and the
                        // block passed to track clears that flag.
                        if (CanreadConfig.isFirstInstallRegister()) AbstractPixelEvent.track(platform) {
                            CanreadConfig.setFirstInstallRegister(
                                false
                            )
                        }
                    } else {
                        Logger.error(MODULE, "userLogin failed, update loginState failed")
                        notifyLoginFailed(platform = platform)
                    }
                } else {
                    Logger.error(MODULE, "userLogin failed, update loginInfo failed")
                    notifyLoginFailed(platform = platform)
                }
            } else {
                notifyLoginFailed(platform = platform)
            }
        }, {
            // Code 2006 picks a different toast. After the toast, the state falls back from 3 to
            // 2, so userLogin can be tried again.
            if (it.code == 2006) {
                ToastHelper.showLong(R.string.g5)
            } else {
                ToastHelper.showLong(R.string.kp)
            }
            loginState.compareAndSet(LOGIN_STATE_USER_LOGINING, LOGIN_STATE_VISITOR_SUCCESS)
            notifyLoginFailed(it.code, it.msg, platform)
            Log.e(MODULE, "userLogin failed, ${it.code}, ${it.msg}")
        }, onCancel = {
            ToastHelper.showLong(R.string.kp)
            loginState.compareAndSet(LOGIN_STATE_USER_LOGINING, LOGIN_STATE_VISITOR_SUCCESS)
            notifyLoginFailed(platform = platform)
            Log.e(MODULE, "userLogin error, $it")
        })
    }

    private fun startVisitorLogin(visitorToken: String) {
        RetrofitManager.request2<UserApi, VisitorLoginModel>({
            visitorLogin(
                VisitorLoginParam(
                    token = visitorToken,
                )
            )
        }, {
            // A response with null data goes back to 0 and notifies listeners of a failure.
            it.data?.let { model ->
                Logger.info(MODULE, "visitor login success")
                // isVisitor comes from userType == 0, so a token can resolve to a non-visitor
                // account that still enters state 2; the next cached login then takes the user
                // branch and goes to 4.
                val loginInfo = LoginInfo(
                    uid = model.uid,
                    session = model.session,
                    firstLogin = model.firstLogin == 1,
                    registered = model.registerBefore == 1,
                    isVisitor = model.userType == 0
                )
                if (LoginStorage.saveLoginInfo(loginInfo)) {
                    if (loginState.compareAndSet(LOGIN_STATE_VISITOR_LOGINING, LOGIN_STATE_VISITOR_SUCCESS)) {
                        Logger.info(MODULE, "login state changed, visitor: ${model.uid}")
                        loginUserId = model.uid
                        userId = model.uid
                        notifyLoginSuccess(LOGIN_STATE_VISITOR_SUCCESS, false, loginInfo)
                        // In the visitor path Firebase is registered with uid 0, while user login
                        // registers the real uid.
                        FirebaseManager.registerIfNot(0L)
                    } else {
                        Logger.error(MODULE, "visitorLogin failed, update loginState failed")
                        notifyLoginFailed()
                    }
                } else {
                    Logger.error(MODULE, "visitorLogin failed, update loginInfo failed")
                    notifyLoginFailed()
                }
            } ?: run {
                loginState.compareAndSet(LOGIN_STATE_VISITOR_LOGINING, LOGIN_STATE_NOT_LOGIN)
                notifyLoginFailed()
                Logger.error(MODULE, "visitorLogin failed, empty data")
            }
        }, {
            // A request error returns the state from 1 to 0 so login can be called again.
            loginState.compareAndSet(LOGIN_STATE_VISITOR_LOGINING, LOGIN_STATE_NOT_LOGIN)
            notifyLoginFailed()
            Logger.error(MODULE, "visitorLogin failed, ${it.code}, ${it.msg}")
        }, onCancel = {
            loginState.compareAndSet(LOGIN_STATE_VISITOR_LOGINING, LOGIN_STATE_NOT_LOGIN)
            notifyLoginFailed()
            Logger.error(MODULE, "visitorLogin error, $it")
        })
    }

    /**
     * Holds the values of the last notifyLoginSuccess; loginState -1 means no success has been
     * recorded yet.
     */
    class LoginState {
        var loginState = -1
        var useCache = false
        var loginInfo: LoginInfo? = null
    }

    // 未登录
    const val LOGIN_STATE_NOT_LOGIN = 0

    // 游客登录中
    const val LOGIN_STATE_VISITOR_LOGINING = 1

    // 游客登录成功
    const val LOGIN_STATE_VISITOR_SUCCESS = 2

    // 用户登录中
    const val LOGIN_STATE_USER_LOGINING = 3

    // 用户登录成功
    const val LOGIN_STATE_USER_SUCCESS = 4
}
