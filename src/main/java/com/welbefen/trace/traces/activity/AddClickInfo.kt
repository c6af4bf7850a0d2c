/*
 * Adds one click record to an ActivityInfo without touching its other fields.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.ClickInfo

class AddClickInfo(private val clickInfo: ClickInfo) : (ActivityInfo) -> ActivityInfo {
    override fun invoke(activityInfo: ActivityInfo): ActivityInfo {
        // The list plus yields a new list with clickInfo last, keeping duplicates: two stored
        // clicks become three.
        return activityInfo.copy(
            clickInfos = activityInfo.clickInfos + clickInfo
        )
    }
}
