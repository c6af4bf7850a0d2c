/*
 * Carries the Google Play purchase details that PaymentApi.postGoogleTokenNotice posts, with each
 * property serialized by Gson under its own snake_case name.
 */
package com.valvovia.plugin.pay

import com.google.gson.annotations.SerializedName

data class GpTokenNotifyReq(
    @SerializedName("package_name")
    val package_name: String,
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("purchase_token")
    val purchase_token: String,
    @SerializedName("inapp_purchase_data")
    val inapp_purchase_data: String,
    @SerializedName("inapp_purchase_signature")
    val inapp_purchase_signature: String
)
