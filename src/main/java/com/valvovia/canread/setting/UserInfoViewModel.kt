/*
 * Holds the signed-in user's profile for a screen and keeps it in step with the server and local
 * storage through LoginStorage. refreshUserInfo fetches the profile, applies it to the stored
 * copy, persists it when syncUserInfo reports true, and publishes it through userInfo. On failure
 * or error it republishes the stored copy instead. uploadUserInfo sends edited params and reports
 * the outcome through updateResult. currentUserInfo reads the published value first, then storage.
 */
package com.valvovia.canread.setting

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.UserApi
import api.syncUserInfo
import com.valvovia.canread.base.BaseViewModel
import com.valvovia.canread.net.service.UserInfoParams
import com.valvovia.user.LoginStorage
import com.valvovia.user.UserInfo
import com.welbefen.network.RetrofitManager
import logging.Logger

class UserInfoViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "UserInfoActivity"
    }

    private val mutableUserInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = mutableUserInfo
    private val mutableUpdateResult = MutableLiveData<Boolean>()
    val updateResult: LiveData<Boolean> = mutableUpdateResult
    /**
     * Prefers the last published value and falls back to storage only when nothing has been
     * published, so it can be null before any refresh.
     */
    val currentUserInfo: UserInfo? get() = userInfo.value ?: LoginStorage.getUserInfo()
    fun setUserInfo(value: UserInfo?) {
        // postValue allows calls from a background thread, and a null argument publishes an empty
        // UserInfo so observers get a non-null value.
        mutableUserInfo.postValue(value ?: UserInfo())
    }

    fun refreshUserInfo(uid: Long) {
        RetrofitManager.request(api = UserApi::class.java,
            call = { getUserInfo() },
            onSuccess = {
                val userInfoModel = it.data
                if (userInfoModel != null) {
                    // The response is applied onto the stored copy, or onto an empty UserInfo when
                    // nothing is stored.
                    val userInfo = LoginStorage.getUserInfo() ?: UserInfo()
                    // Storage is rewritten only when syncUserInfo returns true, but the merged
                    // object is published either way.
                    if (userInfoModel.syncUserInfo(uid, userInfo)) {
                        LoginStorage.saveUserInfo(userInfo)
                    }
                    mutableUserInfo.value = userInfo
                }
            },
            onFail = { err ->
                val userInfo = LoginStorage.getUserInfo()
                if (userInfo != null) {
                    // Observers still receive the stored copy when the request fails; with nothing
                    // stored, userInfo keeps its previous value.
                    mutableUserInfo.value = userInfo
                }
                Logger.e(TAG, "getUserInfo fail, ${err.code}, ${err.msg}")
            },
            onError = { err ->
                val userInfo = LoginStorage.getUserInfo()
                if (userInfo != null) {
                    mutableUserInfo.value = userInfo
                }
                Logger.e(TAG, "getUserInfo error, $err")
            },
            scope = viewModelScope)
    }

    /**
     * On success, onSuccess runs before updateResult turns true, and the saved value is
     * currentUserInfo rather than params, so params reach storage only if userInfo already
     * reflects them.
     */
    fun uploadUserInfo(params: UserInfoParams, onSuccess: (() -> Unit)?) {
        RetrofitManager.request(api = UserApi::class.java,
            call = { updateUserInfo(params) },
            onSuccess = {
                onSuccess?.invoke()
                mutableUpdateResult.value = true
                LoginStorage.saveUserInfo(currentUserInfo)
                Log.w(TAG, "updateInfo success")
            },
            onFail = { err ->
                mutableUpdateResult.value = false
                Logger.e(TAG, "updateInfo failed, ${err.status}, ${err.message}")
            },
            onError = { err ->
                mutableUpdateResult.value = false
                Logger.e(TAG, "updateInfo error, $err")
            },
            scope = viewModelScope)
    }
}
