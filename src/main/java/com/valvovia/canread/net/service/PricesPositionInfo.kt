/*
 * Describes one batch-unlock price option from JSON: a name, its batch id, a discount, and
 * original and discounted prices as whole numbers.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class PricesPositionInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("batch_unlock_id")
    val batchUnlockId: Int,
    @SerializedName("discount")
    val discount: Int,
    @SerializedName("origin_price")
    val originPrice: Long,
    @SerializedName("discount_price")
    val discountPrice: Long
) : ProguardDefense
