/*
 * Callback with start, result and completion hooks for an operation that runs in stages.
 */
package app.billing.callback

interface StepListener {
    fun onStart()
    fun onResult(code:Int,msg:String)
    fun onComplete()
}
