/*
 * Fetches the delay-unlock config through UserApi.getDelayUnlockConfig and returns the wrapped
 * BaseModel response unchanged.
 */
package com.valvovia.fanread

import api.UserApi
import com.valvovia.canread.net.service.DelayUnLockConfigGetModel
import com.welbefen.network.BaseModel

suspend fun checkWaitUnlockType(userApi: UserApi): BaseModel<DelayUnLockConfigGetModel> =
    userApi.getDelayUnlockConfig()
