/*
 * Describes one purchasable coin package as parsed from the server with Gson. Annotated fields
 * read snake_case JSON keys, and the unannotated ones keep their own names. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor, and keys absent
 * from the JSON keep those defaults. The read-only aliases return the same backing values under
 * other names.
 */
package com.valvovia.plugin.pay

import com.google.gson.annotations.SerializedName

data class PaymentItem(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("channel_id")
    var channel: Int = 0,
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("price")
    var payMoney: Double = 0.0,
    @SerializedName("coins")
    var num: Int = 0,
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("channel_name")
    var channelName: String = "",
    @SerializedName("is_first_charge")
    var isFirstCharge: Int = 0,
    @SerializedName("bonus")
    var bonus: Int = 0,
    @SerializedName("is_retention")
    var isRetention: Int = 0,
    @SerializedName("total_bonus")
    var totalBonus: Int = 0,
    @SerializedName("daily_bonus")
    var dailyBonus: Int = 0,
    @SerializedName("sub_type")
    var subType: Int? = null,
    var client: Int = 0,
    var desc: String? = null,
    var originMoney: Int = 0,
    var from: String = "",
    var activityId: String? = null,
    var recharge_entrance: String? = null,
    var priorActivity: PriorActivity? = null,
) {

    /**
     * True when sub_type was absent or sent as null.
     */
    val isSubTypeMissing: Boolean get() = subType == null

    val paymentId get() = id
    val retention get() = isRetention
    val price get() = payMoney
    val coins get() = num
}
