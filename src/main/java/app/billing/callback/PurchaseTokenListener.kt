/*
 * Callback that returns a code, a message and a purchase token string.
 */
package app.billing.callback

interface PurchaseTokenListener {
    fun onResult(code:Int,msg:String,purchaseToken:String)
}
