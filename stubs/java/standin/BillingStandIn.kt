/*
 * A plain stand-in for the Play Billing service (the Play Store's side of a purchase), written for this project:
 * these machines have no Play Store, so the real library never connects. It is no part of the library, which
 * stays the real one (its BillingClient, results, params and ProductDetails): it is the client that
 * BillingManager builds, and only when the JVM system property fanread.playBilling is set (the tests and the
 * start command set it). Its value is the store's catalogue, "type:productId" items separated by commas
 * (type "inapp" or "subs"), as the products a developer sets up in the store.
 * It connects, answers the catalogue's products for the ids the app asks for (others are unknown to it, as to
 * the store), knows of no purchase, and ends every purchase flow unpaid: no purchase is made, as when the user
 * backs out of the store's sheet, and the app's listener hears USER_CANCELED. It never reports a paid purchase.
 * Answers come on the main thread, as the library's do.
 */
package standin

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.json.JSONArray
import org.json.JSONObject

object BillingStandIn {
    /** The catalogue (productId to type) when the stand-in is selected; null leaves the real client. */
    private val catalogue: Map<String, String>?
        get() = System.getProperty("fanread.playBilling")?.split(',')?.map { it.trim().split(':') }
            ?.associate { (type, id) -> id to type }

    /** The product ids of the purchase flows the store has shown, latest last. */
    val flows = mutableListOf<String>()

    fun client(listener: PurchasesUpdatedListener): BillingClient? = catalogue?.let { StandInBillingClient(it, listener) }

    private class StandInBillingClient(
        private val catalogue: Map<String, String>,
        private val listener: PurchasesUpdatedListener
    ) : BillingClient() {
        private val main = Handler(Looper.getMainLooper())
        private var ready = false

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        override fun startConnection(listener: BillingClientStateListener) {
            main.post { ready = true; listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun isReady() = ready

        // The library's params keep their contents behind R8-named getters (billing 5.1.0): zza() is the
        // product list, and a product's zza()/zzb() its id and type; a flow's zzf() its products.
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val found = params.zza().map { it as QueryProductDetailsParams.Product }
                .filter { catalogue[it.zza()] == it.zzb() }.map { details(it.zza(), it.zzb()) }
            main.post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), found) }
        }

        /** The store's details of a product: a subscription has one base plan, whose offer token a purchase names. */
        private fun details(id: String, type: String): ProductDetails {
            val json = JSONObject().put("productId", id).put("type", type).put("title", id).put("name", id)
            if (type == "subs") json.put("subscriptionOfferDetails", JSONArray().put(JSONObject()
                .put("basePlanId", "monthly").put("offerIdToken", "$id:monthly").put("pricingPhases", JSONArray())))
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }.newInstance(json.toString())
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList()) }
        }

        /** The sheet is shown (OK), and the user leaves it without paying. */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            flows += params.zzf().map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
            main.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No purchase made"), null) }
            return result(BillingResponseCode.OK)
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            main.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)) }
        }

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            main.post { listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), "") }
        }

        // The app calls none of the others.
        private fun notCalled(): Nothing = throw UnsupportedOperationException("not called by the app")
        override fun getConnectionState(): Int = notCalled()
        override fun isFeatureSupported(feature: String): BillingResult = notCalled()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = notCalled()
        override fun endConnection() { notCalled() }
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) { notCalled() }
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) { notCalled() }
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) { notCalled() }
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) { notCalled() }
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) { notCalled() }
    }
}
