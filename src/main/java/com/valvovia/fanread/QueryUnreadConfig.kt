/*
 * Fetches the common app config through AppConfigApi.getCommonConfig and returns the BaseModel
 * response unchanged.
 */
package com.valvovia.fanread

import api.AppConfigApi
import com.valvovia.canread.net.service.CommonConfigModel
import com.welbefen.network.BaseModel

suspend fun queryUnreadConfig(configApi: AppConfigApi): BaseModel<CommonConfigModel> = configApi.getCommonConfig()
