package com.valvovia.plugin.pay

import com.valvovia.common.BaseModelNan
import com.welbefen.network.BaseModel
import ic.a_2
import ic.f_2
import ic.o_2

/**
 * All calls are suspend functions and must run inside a coroutine; both create calls take
 * CreateOrderParams and return CreateOrderModel.
 */
interface PaymentApi {

    @f_2("/api/membership/refresh")
    suspend fun refreshMembership(): BaseModelNan

    @o_2("/api/payment/create")
    suspend fun createPayment(@a_2 params: CreateOrderParams): BaseModel<CreateOrderModel>

    @o_2("/api/payment/hide_ad/create")
    suspend fun createHideAdPayment(@a_2 params: CreateOrderParams): BaseModel<CreateOrderModel>

    @o_2("/api/finance/pay/google/gotoken_notice")
    suspend fun postGoogleTokenNotice(@a_2 params: GpTokenNotifyReq): BaseModelNan

    @o_2("/api/payment/google/client_notice")
    suspend fun postClientNotice(@a_2 params: ConfirmOrderParams): BaseModelNan

}
