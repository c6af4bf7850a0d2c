/*
 * Shows the progress text for any emitted value of 1 or more and removes it from layout otherwise,
 * for example for 0 or -2.
 */
package com.valvovia.canread.read

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TaskBonusCollector(val activity: ReaderActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        this.updateTaskBonusVisibility(value)
    }

    private suspend fun updateTaskBonusVisibility(value: Int) {
        this.activity.mViewBinding.progressText.visibility = if (value >= 1) View.VISIBLE else View.GONE
    }
}
