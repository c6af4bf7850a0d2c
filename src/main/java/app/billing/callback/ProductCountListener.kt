/*
 * Callback that reports a billing query's code and message along with a product count.
 */
package app.billing.callback

interface ProductCountListener {
    fun onProductCount(code:Int,msg:String,productSize:Int)
}
