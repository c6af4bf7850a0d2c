package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * 纯文本通知
 */
data class BoxTextContent(

        @SerializedName("body")
        val body: String,

        @SerializedName("link")
        val link: String

) : ProguardDefense
