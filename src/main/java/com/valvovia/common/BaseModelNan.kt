/*
 * Gson base response: "code" maps to status, defaulting to -1, plus an optional message.
 */
package com.valvovia.common

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

open class BaseModelNan(
    @SerializedName("code") val status: Int = -1,
    @SerializedName("msg") val message: String? = null,
) : ProguardDefense
