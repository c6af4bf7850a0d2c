/*
 * Maps "read_time" to reading_time, while toast keeps its own key and defaults to null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class taskReadModel(
    @SerializedName("read_time") val reading_time: Int,
    val toast: String?=null
) : ProguardDefense
