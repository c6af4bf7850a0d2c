/*
 * Represents one order record that Gson fills from JSON through the SerializedName keys and that
 * Android can pass between components as a Parcelable. Each constructor parameter seeds the
 * property of the same name. writeToParcel writes those properties in a fixed order, and
 * ParcelCreator rebuilds the object by reading them back in that same order. The companion
 * constants name the paymentStatus values.
 */
package com.valvovia.canread.net.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class QueryOrderItem(
    amount: Float = 0f,
    bonus: Long = 0,
    channelID: Int = 0,
    channelName: String = "Unknown",
    coins: Long = 0,
    createdAtUnix: Long = 0,
    currency: String = "",
    flowNo: String = "",
    id: Long = 0,
    outTradeNo: String = "",
    payTimeUnix: Long = 0,
    paymentFailMsg: String = "",
    paymentStatus: Int = 0,
    productID: String = "",
    refundTimeUnix: Long = 0,
    orderTypeText: String? = null
) : ProguardDefense, Parcelable {
    /**
     * A Parcel keeps no field names, so createFromParcel must read values in exactly this order
     * and with these types; adding or reordering a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(amount)
        out.writeLong(bonus)
        out.writeInt(channelID)
        out.writeString(channelName)
        out.writeLong(coins)
        out.writeLong(createdAtUnix)
        out.writeString(currency)
        out.writeString(flowNo)
        out.writeLong(id)
        out.writeString(outTradeNo)
        out.writeLong(payTimeUnix)
        out.writeString(paymentFailMsg)
        out.writeInt(paymentStatus)
        out.writeString(productID)
        out.writeLong(refundTimeUnix)
        // orderTypeText is the only nullable field, and it is read back without a null assertion,
        // so null survives the round trip.
        out.writeString(orderTypeText)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * These are the paymentStatus codes; the constructor default of 0 means a new item counts
         * as STATE_PROCESS.
         */
        const val STATE_SUCCESS = 1

        const val STATE_PROCESS = 0

        const val STATE_FAIL = 2

        const val STATE_REFUND = 3

        @JvmField
        val CREATOR: Parcelable.Creator<QueryOrderItem> = ParcelCreator()
    }

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor,
     * and Gson starts from these defaults for keys absent in the JSON.
     */
    @SerializedName("amount")
    var amount: Float = amount

    @SerializedName("bonus")
    var bonus: Long = bonus

    @SerializedName("channel_id")
    var channelID: Int = channelID

    @SerializedName("channel_name")
    var channelName: String = channelName

    @SerializedName("coins")
    var coins: Long = coins

    @SerializedName("created_at_unix")
    var createdAtUnix: Long = createdAtUnix

    @SerializedName("currency")
    var currency: String = currency

    @SerializedName("flow_no")
    var flowNo: String = flowNo

    @SerializedName("id")
    var id: Long = id

    @SerializedName("out_trade_no")
    var outTradeNo: String = outTradeNo

    @SerializedName("pay_time_unix")
    var payTimeUnix: Long = payTimeUnix

    @SerializedName("payment_fail_msg")
    var paymentFailMsg: String = paymentFailMsg

    @SerializedName("payment_status")
    var paymentStatus: Int = paymentStatus

    /**
     * Unlike the other properties, productID cannot be reassigned after construction.
     */
    @SerializedName("product_id")
    val productID: String = productID

    @SerializedName("refund_time_unix")
    var refundTimeUnix: Long = refundTimeUnix

    @SerializedName("order_type_text")
    var orderTypeText: String? = orderTypeText

    class ParcelCreator : Parcelable.Creator<QueryOrderItem> {

        override fun createFromParcel(source: Parcel): QueryOrderItem {
            return QueryOrderItem(
                source.readFloat(),
                source.readLong(),
                source.readInt(),
                source.readString()!!,
                source.readLong(),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readLong(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<QueryOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
