/*
 * Callback for a billing operation that reports a code and message, or that the service
 * disconnected.
 */
package app.billing.callback

interface BillingStateListener {
    fun onResult(code:Int,msg:String)
    fun onBillingServiceDisconnected()
}
