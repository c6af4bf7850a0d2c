/*
 * Minimal callback that carries only a result code and a message.
 */
package app.billing.callback

interface ResultListener {
    fun onResult(code:Int,msg:String)
}
