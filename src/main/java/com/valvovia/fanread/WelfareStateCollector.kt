/*
 * Flow collector that shows the activity's contentLayout for true and sets it to GONE for false,
 * so the hidden layout takes no space.
 */
package com.valvovia.fanread

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class WelfareStateCollector(
    private val activity: EntranceActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mViewBinding.contentLayout.visibility = if (value) View.VISIBLE else View.GONE
    }
}
