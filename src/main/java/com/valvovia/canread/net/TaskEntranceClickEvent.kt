/*
 * Click event for the task entrance, marked non-real-time for the tracker, carrying one nullable
 * from value.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_task_entrance_click", md_etype = LogType.Click, isRealTime = false)
data class TaskEntranceClickEvent(
    val from: String?,
) : ProguardDefense
