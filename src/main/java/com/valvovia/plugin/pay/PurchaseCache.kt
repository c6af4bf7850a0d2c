/*
 * Persists purchase bookkeeping in an MMKV store obtained lazily from CanreadConfig. The pending
 * order ids are kept as one JSON list under a single key, and each consumed purchase is kept as
 * JSON under a key built from its order id. saveOrderIds replaces the whole list, so callers load,
 * edit and save it back.
 */
package com.valvovia.plugin.pay

import com.valvovia.storage.CanreadConfig
import com.google.gson.reflect.TypeToken
import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase
import com.welbefen.util.ext.GsonFact

object PurchaseCache {

    val instance get() = this

    private val mmkv by CanreadConfig.mmkvLazy

    fun loadOrderIds(): MutableList<String> {
        // A missing key, unparsable JSON or a non-list result all yield a new empty list rather
        // than null.
        val data = mmkv.decodeString("ORDER_ID", "")
        if (data != null) {
            return runCatching {
                GsonFact().fromJson<Any>(
                    data,
                    object : TypeToken<MutableList<String>?>() {}.type
                ) as? MutableList<String>
            }.onFailure {
                it.printStackTrace()
            }.getOrNull() ?: mutableListOf()
        }
        return mutableListOf()
    }

    fun saveOrderIds(value: MutableList<String>) {
        mmkv.encode("ORDER_ID", GsonFact().toJson(value))
    }

    fun getConsumedPurchase(orderId: String): CopyPurchase? {
        // Returns null when nothing is stored for this order.
        val data = mmkv.decodeString("CONSUMED${orderId}")
        if (data.isNullOrEmpty()) return null
        return GsonFact().fromJson(
            data,
            CopyPurchase::class.java
        )
    }

    fun saveConsumedPurchase(orderId: String, purchase: CopyPurchase) {
        mmkv.encode("CONSUMED${orderId}", GsonFact().toJson(purchase))
    }

    fun removeConsumedPurchase(orderId: String) {
        mmkv.remove("CONSUMED${orderId}")
    }
}
