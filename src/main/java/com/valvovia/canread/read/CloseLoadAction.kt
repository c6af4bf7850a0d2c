/*
 * Function object that calls closeLoad on the given ReaderActivity when invoked.
 */
package com.valvovia.canread.read

class CloseLoadAction(private val activity: ReaderActivity) : () -> Unit {
    override fun invoke() {
        activity.closeLoad()
    }
}
