/*
 * Callback that delivers a code, a message and a non-null list of purchases.
 */
package app.billing.callback

import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase

interface PurchasesListener {
    fun onPurchases(code:Int,msg:String,purchases:List<CopyPurchase>)
}
