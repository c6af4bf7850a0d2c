/*
 * Single-field body that carries the request type under the JSON key type.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class AppVersionCheckModel(
    //请求类型
    @SerializedName("type")
    val type: Int
) : ProguardDefense
