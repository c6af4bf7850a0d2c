package com.valvovia.canread.login

import com.valvovia.user.LoginInfo

/**
 * What LoginController tells its listeners; each has an empty default, so a listener overrides
 * only what it follows.
 */
interface LoginCallback {

    fun onLoginSuccessed(loginState: Int, useCache: Boolean, loginInfo: LoginInfo) {}

    fun onLoginFailed(errorCode: Int?, errorMsg: String?, platform: String?) {}

    fun onLogout() {}
}
