/*
 * Collector that swaps two views: true shows downloadIcon and hides animationView, and false does
 * the reverse. After each emission exactly one of them is visible.
 */
package com.valvovia.canread.read

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class HideAdCollector(private val activity: ReaderActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateHideAdVisibility(value)
    }

    private fun updateHideAdVisibility(visible: Boolean) {
        activity.mViewBinding.downloadIcon.visibility = if (visible) View.VISIBLE else View.GONE
        activity.mViewBinding.animationView.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
