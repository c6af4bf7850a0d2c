/*
 * Request body for sending a gift, serialized as book_id, gift_id and num for the count.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class SendGiftParam(
    @SerializedName("book_id") val bookID: Long,
    @SerializedName("gift_id") val giftID: Long,
    @SerializedName("num") val num: Int
) :ProguardDefense
