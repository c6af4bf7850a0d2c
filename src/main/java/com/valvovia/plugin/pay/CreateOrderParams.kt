/*
 * Request body for creating an order, in which Gson writes chargeId as payment_id and the other
 * fields under their snake_case keys. The nullable fields default to null, so callers pass only
 * the ones that apply.
 */
package com.valvovia.plugin.pay

import com.google.gson.annotations.SerializedName

data class CreateOrderParams(
    @SerializedName("payment_id")
    val chargeId: Long,
    @SerializedName("from")
    val from: Int,   //下单来源
    @SerializedName("book_id")
    val bookId: Long? = null,
    @SerializedName("chapter_id")
    val chapterId: Int? = null,
    @SerializedName("is_retention")
    val isRetention: Int? = null,
    @SerializedName("is_sub")
    val isSub: Int? = null,//是否已经订阅
    @SerializedName("hide_ad")
    val hideAd: Int? = null
)
