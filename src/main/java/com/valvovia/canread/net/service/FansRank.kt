package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * One fan of a book's ranking. The no-argument form is the empty podium slot.
 */
data class FansRank(
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("is_vip") val isVip: Boolean = false,
    @SerializedName("rank") val rank: Long = 0,
    @SerializedName("score") val score: Long = 0,
) : ProguardDefense
