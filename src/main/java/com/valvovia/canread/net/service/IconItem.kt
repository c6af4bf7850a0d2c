package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * One entry of the mall's icon row: its label, picture and the link it opens.
 */
data class IconItem(
    @SerializedName("id") val id: String,
    @SerializedName("type_name") val typeName: String,
    @SerializedName("image") val image: String?,
    @SerializedName("url") val url: String,
) : ProguardDefense
