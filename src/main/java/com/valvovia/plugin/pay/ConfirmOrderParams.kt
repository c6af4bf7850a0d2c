/*
 * Holds the flow number, product id and purchase token that Gson writes under snake_case keys to
 * confirm an order. Equality and hashing compare all three strings, so two instances built from
 * the same purchase are equal.
 */
package com.valvovia.plugin.pay

import com.google.gson.annotations.SerializedName

class ConfirmOrderParams(
    @SerializedName("flow_no")
    val orderId: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("token")
    val purchaseToken: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmOrderParams) return false

        if (orderId != other.orderId) return false
        if (productId != other.productId) return false
        if (purchaseToken != other.purchaseToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step computes 31 * result plus the next field's hash, in the same field order that
        // equals uses.
        var result = orderId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmOrderParams(orderId=$orderId, productId=$productId, purchaseToken=$purchaseToken)"
    }
}
