/*
 * Callback that delivers a code, a message and a list of past purchases, which may be null.
 */
package app.billing.callback

import com.welbefen.isolate.gg.isolatebase.billing.CopyPurchase

interface PurchaseHistoryListener {
    fun onPurchaseHistory(code:Int,msg:String,purchases:List<CopyPurchase>?)
}
