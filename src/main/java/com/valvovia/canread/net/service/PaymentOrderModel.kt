/*
 * Holds one page of order items from JSON, plus last_id and a numeric has_more value; items may be
 * null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class PaymentOrderModel(
    @SerializedName("last_id")
    val lastId: Long,
    @SerializedName("has_more")
    val hasMore: Long,
    @SerializedName("items")
    val items: List<QueryOrderItem>?
) : ProguardDefense
