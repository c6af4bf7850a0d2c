/*
 * Batch-unlock offer with an isShow flag defaulting to 0, a nullable price list under the key
 * list, and maxDiscount.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class BatchUnlockInfo(
    @SerializedName("is_show")
    val isShow: Int = 0,
    @SerializedName("list")
    val pricesPositions: List<PricesPositionInfo>?,
    @SerializedName("max_discount")
    val maxDiscount:Long
) : ProguardDefense
