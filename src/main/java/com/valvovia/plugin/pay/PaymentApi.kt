/*
 * Declares the Retrofit endpoints for refreshing membership, creating orders and reporting Google
 * Play purchases back to the server. Each is a suspend function, so callers must invoke it from a
 * coroutine. The create calls return a BaseModel wrapping CreateOrderModel, and the rest return a
 * BaseModelNan.
 */
package com.valvovia.plugin.pay

import com.valvovia.common.BaseModelNan
import com.welbefen.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApi {

    @GET("/api/membership/refresh")
    suspend fun refreshMembership(): BaseModelNan

    @POST("/api/payment/create")
    suspend fun createPayment(@Body params: CreateOrderParams): BaseModel<CreateOrderModel>

    @POST("/api/payment/hide_ad/create")
    suspend fun createHideAdPayment(@Body params: CreateOrderParams): BaseModel<CreateOrderModel>

    @POST("/api/finance/pay/google/gotoken_notice")
    suspend fun postGoogleTokenNotice(@Body params: GpTokenNotifyReq): BaseModelNan

    @POST("/api/payment/google/client_notice")
    suspend fun postClientNotice(@Body params: ConfirmOrderParams): BaseModelNan

}
