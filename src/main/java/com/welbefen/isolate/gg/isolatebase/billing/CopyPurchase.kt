/*
 * Holds one purchase record as a Gson-serializable value. Each constructor property maps to the
 * JSON key of the same name through @SerializedName, and purchaseState takes one of the three
 * codes declared in the companion object.
 */
package com.welbefen.isolate.gg.isolatebase.billing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CopyPurchase(
    /**
     * 订单唯一id
     */
    @SerializedName("orderId")
    val orderId: String,
    /**
     * 订单下令牌
     */
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    /**
     * 购买时间 ms
     */
    @SerializedName("purchaseTime")
    val purchaseTime: Long,
    /**
     * 0:不明确 1:购买成功 2:等待购买
     */
    @SerializedName("purchaseState")
    val purchaseState: Int,
    /**
     * 原始Json数据
     */
    @SerializedName("originalJson")
    val originalJson: String,
    /**
     * 签名数据
     */
    @SerializedName("signature")
    val signature: String,
    /**
     * 单订单下商品id
     */
    @SerializedName("productList")
    val productList: List<String>?,
    /**
     * 是否已确认
     */
    @SerializedName("isAcknowledged")
    val isAcknowledged: Boolean,
    /**
     * 自定义 匿名
     */
    @SerializedName("profileId")
    val profileId: String?,
    /**
     * 自定义 登录
     */
    @SerializedName("accountId")
    val accountId: String?,
    /**
     * 自定义 packageName
     */
    @SerializedName("packageName")
    val packageName: String?
) {

    /**
     * These are the values purchaseState carries. Nothing in this class checks that a stored value
     * is one of them.
     */
    companion object {
        const val UNSPECIFIED_STATE = 0 // 未知

        const val PURCHASED = 1 // 已支付

        const val PENDING = 2 // 等待
    }

}
