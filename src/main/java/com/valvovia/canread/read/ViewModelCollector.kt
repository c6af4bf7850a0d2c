/*
 * Requests a read report on each emission and shows a reward toast for any non-empty text
 * returned.
 */
package com.valvovia.canread.read

import com.valvovia.canread.views.ToastRewardsDialog
import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector

class ViewModelCollector(private val activity: ReaderActivity): FlowCollector<Unit> {
    private var count = 0
    override suspend fun emit(value: Unit) {
        // The count wraps to a negative value after Int.MAX_VALUE + 1 emissions, so the emission
        // after that throws.
        val index = count++
        if (index < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        this.activity.viewModel.readReport {
            if (!TextUtils.isEmpty(it)) {
                ToastRewardsDialog(this.activity, it, "svga/reward_get.svga").show()
            }
        }
    }
}
