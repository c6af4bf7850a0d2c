/*
 * Drives the loading bar from each emitted (progress, max) pair.
 */
package com.valvovia.canread.read

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ProgressBarCollector(val activity: ReaderActivity): FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        this.updateProgressBar(value)
    }

    private suspend fun updateProgressBar(value: Pair<Int, Int>) {
        // A maximum of 0 or less hides the bar: (3, 10) shows 3 of 10, and (3, 0) hides it.
        if (value.second > 0) {
            this.activity.mViewBinding.loadingBar.visibility = View.VISIBLE
            this.activity.mViewBinding.loadingBar.progress = value.first
            this.activity.mViewBinding.loadingBar.max = value.second
        } else {
            this.activity.mViewBinding.loadingBar.visibility = View.GONE
        }
    }
}
