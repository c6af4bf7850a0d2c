/*
 * Request body pairing a code with a platform, each sent under its own property name.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class ThirdLoginParams(
    @SerializedName("code")
    val code: String,
    @SerializedName("platform")
    val platform:String
): ProguardDefense
