package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * One gift of the gift list. price and score are per gift; the counts are for selectCount gifts.
 * isSelect and selectCount are set by the gift screen, not by the server.
 */
data class GiftModel(
    @SerializedName("id") val id: Long,
    @SerializedName("image") val image: String?,
    @SerializedName("price") val price: Int,
    @SerializedName("score") val score: Int,
    @SerializedName("is_ad") val isAdType: Boolean,
) : ProguardDefense {
    var isSelect = false
    var selectCount = 1

    val priceCount get() = price * selectCount

    val scoreCount get() = score * selectCount
}
