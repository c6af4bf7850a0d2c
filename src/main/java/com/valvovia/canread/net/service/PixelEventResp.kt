/*
 * Holds a named event with an optional flow number and book id for JSON; the companion constants
 * supply the three event names defined here.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class PixelEventResp(
    @SerializedName("event_name")
    var eventName: String,
    @SerializedName("flow_no")
    var flowNo: String? = null,
    @SerializedName("book_id")
    var bookId: Long? = null
) : ProguardDefense {
    companion object {
        const val EVENT_COMPLETE_REGISTRATION = "CompleteRegistration"
        const val EVENT_PURCHASE = "Purchase"
        const val EVENT_ADD_TO_CART = "AddToCart"
    }
}
