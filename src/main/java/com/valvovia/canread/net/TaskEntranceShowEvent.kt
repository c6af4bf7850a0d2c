/*
 * Visit event logged when the task entrance is shown, marked non-real-time, carrying one nullable
 * from value.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_task_entrance_show", md_etype = LogType.Visit, isRealTime = false)
data class TaskEntranceShowEvent(
    val from: String?,
) : ProguardDefense
