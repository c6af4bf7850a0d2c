/*
 * Click event for the urge-update control, keyed by nullable novel_id and chapter_id, marked
 * non-real-time for the tracker.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_urge_update_click", md_etype = LogType.Click, isRealTime = false)
data class UrgeUpdateClick(
    val novel_id: String?,
    val chapter_id: String?,
) : ProguardDefense
