/*
 * If showBatchUnlock is true, writes false into the intent's autoShowBatchUnlock extra and then
 * simulates a tap on fontIcon; otherwise it does nothing.
 */
package com.valvovia.canread.read

class InitBatchUnlockAction(private val showBatchUnlock: Boolean, private val activity: ReaderActivity) : () -> Unit {
    override fun invoke() {
        if (showBatchUnlock) {
            activity.intent?.putExtra("autoShowBatchUnlock", false)
            activity.onClick(activity.mViewBinding.fontIcon)
        }
    }
}
