/*
 * Holds one coin-detail record parsed from JSON. Each field is bound to its JSON key by
 * @SerializedName, and extMsg nests a CoinDetailExtModel.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * This is a plain class, not a data class, so instances compare by reference and have no copy().
 * No field has a default, and all fields are non-null types.
 */
class CoinDetailItemModel(
    @SerializedName("bonus")
    val bonus: Long,
    @SerializedName("bonus_expired_at_unix")
    val bonusExpiredAtUnix: Long,
    @SerializedName("coins")
    val coins: Long,
    @SerializedName("created_at_unix")
    val createdAtUnix: Long,
    @SerializedName("ext_msg")
    val extMsg: CoinDetailExtModel,
    @SerializedName("flow_no")
    val flowNo: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("remain_bonus")
    val remainBonus: Long,
    @SerializedName("points")
    val points: Long,
    @SerializedName("points_expired_at_unix")
    val pointsExpiredAtUnix: Long,
    @SerializedName("remain_points")
    val remainPoints: Long
): ProguardDefense
