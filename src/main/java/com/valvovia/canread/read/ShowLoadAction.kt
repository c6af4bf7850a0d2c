/*
 * Function object that calls showLoad on the given ReaderActivity when invoked.
 */
package com.valvovia.canread.read

class ShowLoadAction(private val activity: ReaderActivity) : () -> Unit {
    override fun invoke() {
        activity.showLoad()
    }
}
