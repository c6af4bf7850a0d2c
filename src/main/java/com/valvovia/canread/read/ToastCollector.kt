/*
 * Shows a reward toast for each non-empty message and posts a task refresh event after it.
 */
package com.valvovia.canread.read

import com.valvovia.canread.views.ToastRewardsDialog
import android.text.TextUtils
import kotlinx.coroutines.flow.FlowCollector
import v1.TaskRefreshEvent
import org.greenrobot.eventbus.EventBus

class ToastCollector(private val activity: ReaderActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        this.showToast(value)
    }

    private suspend fun showToast(value: String) {
        // A null or empty message skips both the toast and the refresh event.
        if (!TextUtils.isEmpty(value)) {
            ToastRewardsDialog(this.activity, value, "svga/reward_get.svga").show()
            EventBus.getDefault().post(TaskRefreshEvent())
        }
    }
}
