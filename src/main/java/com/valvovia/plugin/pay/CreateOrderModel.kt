/*
 * Holds a created order's product, channel, flow number and integer price, which Gson maps to
 * snake_case JSON keys. The fields are mutable, but equals and hashCode read all four of them. Do
 * not change a field while the object is in a hash set or serves as a map key.
 */
package com.valvovia.plugin.pay

import com.google.gson.annotations.SerializedName

class CreateOrderModel(
    @SerializedName("product_id")
    var productId: String,

    @SerializedName("channel_id")
    var channelId: Int,

    @SerializedName("flow_no")
    var orderId: String,

    @SerializedName("price")
    var price: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderModel) return false

        if (productId != other.productId) return false
        if (channelId != other.channelId) return false
        if (orderId != other.orderId) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are combined in the same order equals checks them, each step being result =
        // 31 * result + the next field's hash.
        var result = productId.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOrderModel(productId=$productId, channelId=$channelId, orderId=$orderId, price=$price)"
    }
}
