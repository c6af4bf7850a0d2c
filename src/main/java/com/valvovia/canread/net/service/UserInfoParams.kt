/*
 * Profile payload mapped by Gson, where JSON keys differ from the property names, such as "sex"
 * for gender.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * When built in Kotlin, gender defaults to 3 and email to null.
 */
data class UserInfoParams(
    @SerializedName("nickname") val nick: String,
    @SerializedName("avatar") val portrait: String,
    @SerializedName("sex") val gender: Int = 3,
    @SerializedName("email") val email: String? = null
) : ProguardDefense
