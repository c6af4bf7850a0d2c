/*
 * Shows a reward toast for a daily task read report and, when the task is finished, tells
 * listeners to refresh tasks.
 */
package com.valvovia.canread.read

import com.valvovia.canread.views.ToastRewardsDialog
import android.text.TextUtils
import com.valvovia.canread.net.service.DailyTaskReadRecReportModel
import kotlinx.coroutines.flow.FlowCollector
import v1.TaskRefreshEvent
import org.greenrobot.eventbus.EventBus

class TaskReportCollector(val activity: ReaderActivity) :
    FlowCollector<DailyTaskReadRecReportModel> {
    override suspend fun emit(value: DailyTaskReadRecReportModel) {
        this.showTaskToast(value)
    }

    private suspend fun showTaskToast(value: DailyTaskReadRecReportModel) {
        // A null or empty tip does nothing, even when task_finish is 1, so no refresh event is
        // posted in that case.
        if (!TextUtils.isEmpty(value.toast_tip)) {
            ToastRewardsDialog(this.activity, value.toast_tip, "svga/reward_get.svga").show()
            if (value.task_finish == 1) {
                EventBus.getDefault().post(TaskRefreshEvent())
            }
        }
    }
}
