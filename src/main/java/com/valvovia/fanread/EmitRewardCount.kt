/*
 * Totals unclaimed rewards from a task-list response and publishes the total to the activity's
 * reward-count flow.
 */
package com.valvovia.fanread

import com.valvovia.canread.net.service.DailyInfoModel
import com.valvovia.canread.net.service.TaskListModel

// Sums the bonuses of all tasks and sub-items that have not been received yet
suspend fun emitRewardCount(
    activity: EntranceActivity,
    data: TaskListModel
) {
    var bonus = 0
    // Null sections among these six are skipped by the let below.
    listOf(
        data.checkIn,
        data.singInReward,
        data.storeComment,
        data.dailyFirstCharge,
        data.readingChallenge,
        data.unlockChapter
    ).forEach {
        it?.let { resp ->
            if (resp.receive == 0) {
                bonus += resp.bonus
            }
            // Info counts only when it is a List, and elements other than DailyInfoModel are
            // ignored; for example, an unclaimed section bonus of 5 plus unclaimed items of 2 and
            // 3 gives 10.
            if (resp.info is List<*>) {
                (resp.info as List<*>).forEach { item ->
                    if (item is DailyInfoModel && item.receive == 0) {
                        bonus += item.bonus
                    }
                }
            }
        }
    }
    // With a total of zero, nothing is emitted to the flow.
    if (bonus > 0) activity.getRewardCountFlow().emit(bonus)
}
