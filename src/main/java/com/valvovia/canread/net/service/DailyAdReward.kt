/*
 * Models one ad reward entry keyed by adv_id.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Only extra has a default (null), so advID, bonus, hide and receive must be passed when it is
 * built in code.
 */
data class DailyAdReward(
    @SerializedName("adv_id")
    val advID: Long,
    @SerializedName("bonus")
    val bonus: Long,
    @SerializedName("hide")
    val hide: Int,
    @SerializedName("receive")
    val receive: Long,
    @SerializedName("extra")
    val extra: DailyVideoReward? = null,
) : ProguardDefense
