/*
 * Wraps one Play Billing client in a shared object. `init` builds the client and routes purchase
 * updates to the caller, then `startConnection` must connect it before any query or purchase runs.
 * While the client is null, every call returns without invoking its callback.
 * `queryProductDetails` fills two caches keyed by product ID, split by the "inapp" or "subs" type
 * the store reports. `launchPurchaseFlow` and `isSubscribed` read only those caches, so a product
 * must be queried before it can be bought. Store `Purchase` objects are converted to
 * `CopyPurchase` values before they reach any listener.
 */
package com.welbefen.isolate.commerce

import android.app.Activity
import android.content.Context
import app.billing.callback.BillingStateListener
import app.billing.callback.ProductCountListener
import app.billing.callback.PurchaseHistoryListener
import app.billing.callback.PurchaseTokenListener
import app.billing.callback.PurchasesListener
import app.billing.callback.ResultListener
import app.billing.callback.StepListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase
import org.json.JSONObject
import standin.BillingStandIn

object BillingManager {

    /**
     * Filled only by `queryProductDetails`. Entries are overwritten by a repeated query for the
     * same ID and are never removed.
     */
    private val inAppProducts = HashMap<String, ProductDetails>()
    private val subscriptionProducts = HashMap<String, ProductDetails>()

    /**
     * Null until `init` runs. Every method uses a safe call on it, so before `init` nothing is
     * sent to the store and no callback fires.
     */
    private var billingClient: BillingClient? = null

    fun init(context: Context, callback: PurchaseHistoryListener) {
        // Purchase results, including those started by `launchPurchaseFlow`, arrive here with
        // their code and message. A null purchase list stays null rather than becoming empty.
        val listener = PurchasesUpdatedListener { result, purchases -> callback.onPurchaseHistory(result.responseCode, result.debugMessage, purchases?.map { it.toCopyPurchase() }) }
        // With fanread.playBilling set, the Play Billing stand-in (stubs/java/standin) answers in the store's place.
        billingClient = BillingStandIn.client(listener) ?: BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }

    fun startConnection(callback: BillingStateListener) {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) = callback.onResult(result.responseCode, result.debugMessage)
            override fun onBillingServiceDisconnected() = callback.onBillingServiceDisconnected()
        })
    }

    /**
     * False both before `init` and while the client is not connected.
     */
    fun isReady(): Boolean = billingClient?.isReady ?: false

    /**
     * Checks only whether the ID is among the fetched subscription details, not whether the user
     * owns a purchase of it. A subscription never fetched by `queryProductDetails` gives false.
     */
    fun isSubscribed(productId: String): Boolean {
        try {
            for ((_, product) in subscriptionProducts) {
                if (product.productId == productId) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun queryPurchases(productType: String, callback: PurchasesListener) {
        // Any `productType` other than exactly "PRODUCT_IN_APP" is sent as "subs".
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(if (productType == "PRODUCT_IN_APP") "inapp" else "subs").build()
        ) { result, purchases -> callback.onPurchases(result.responseCode, result.debugMessage, purchases.map { it.toCopyPurchase() }) }
    }

    fun queryProductDetails(
        productType: String,
        productIds: ArrayList<String>,
        callback: ProductCountListener
    ) {
        // Every requested ID gets the same type, so mixing in-app and subscription IDs takes two
        // calls.
        val productList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(if (productType == "PRODUCT_IN_APP") "inapp" else "subs")
                .build()
        }
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        ) { result, products ->
            if (result.responseCode == 0 && products.isNotEmpty()) {
                products.forEach {
                    // Details of any other product type are not cached.
                    when (it.productType) {
                        "inapp" -> inAppProducts[it.productId] = it

                        "subs" -> subscriptionProducts[it.productId] = it
                    }
                }
            }
            // Reports how many details came back. For example, 3 requested IDs with one the store
            // does not know gives 2.
            callback.onProductCount(result.responseCode, result.debugMessage, products.size)
        }
    }

    fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        orderId: String,
        uid: String,
        callback: StepListener
    ) {
        // An unknown or not yet queried product reports `onStart` and stops. A found product
        // reports `onComplete` before the flow launches, so these two callbacks signal the lookup
        // outcome, not purchase progress.
        val productDetails = findProduct(productId) ?: kotlin.run {
            callback.onStart()
            return
        }
        callback.onComplete()

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)

        // Subscriptions use the first offer's token. In-app products have no offer details, so an
        // empty token is set.
        val offerToken = productDetails.subscriptionOfferDetails?.takeIf { it.isNotEmpty() }
            ?.let { offer -> offer[0].offerToken } ?: kotlin.run { "" }

        productDetailsParams.setOfferToken(offerToken)

        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(arrayListOf(productDetailsParams.build()))
            .setObfuscatedProfileId(orderId)
            .setObfuscatedAccountId(uid)
            .build()

        // Only the launch result is reported here; the purchase outcome comes later through the
        // listener set in `init`.
        billingClient?.launchBillingFlow(activity, params)
            ?.run { callback.onResult(responseCode, debugMessage) }
    }

    fun acknowledgePurchase(purchaseToken: String, callback: ResultListener) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { result ->
            callback.onResult(result.responseCode, result.debugMessage)
        }
    }

    /**
     * Consuming, unlike acknowledging, lets an in-app product be bought again. The callback
     * receives the token the store returns with the result.
     */
    fun consumePurchase(purchaseToken: String, callback: PurchaseTokenListener) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient?.consumeAsync(consumeParams) { result, token -> callback.onResult(result.responseCode, result.debugMessage, token) }
    }

    /**
     * Subscriptions are searched first, so an ID present in both caches resolves to its
     * subscription details. Scanning values by `productId` finds the same entry a key lookup
     * would, because both maps are keyed by `productId`.
     */
    private fun findProduct(productId: String): ProductDetails? {
        try {
            for ((_, product) in subscriptionProducts) {
                if (product.productId == productId) {
                    return product
                }
            }

            for ((_, product) in inAppProducts) {
                if (product.productId == productId) {
                    return product
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun Purchase.toCopyPurchase(): CopyPurchase {
        val data = JSONObject(originalJson)
        return CopyPurchase(
            orderId ?: "",
            purchaseToken,
            purchaseTime,
            purchaseState,
            originalJson,
            signature,
            products,
            isAcknowledged,
            data.optString("obfuscatedProfileId"),
            data.optString("obfuscatedAccountId"),
            packageName
        )
    }
}
