/*
 * Serializable Gson model with a nullable user id and login type, keyed uid and login_type.
 */
package com.valvovia.plugin.evvora

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense
import java.io.Serializable

data class FBLoginInfo(
    @SerializedName("uid")
    val uid: Long?,
    @SerializedName("login_type")
    val loginType: String?
):ProguardDefense,Serializable
