/*
 * Payload for a non-realtime Click event about a page turn in a novel. It records the current turn
 * way next to the previous one, so a change of method can be seen.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_reading_pageturn_click", md_etype = LogType.Click, isRealTime = false)
data class ReadingPageReturnClickEvent(
    val novel_id: Long,
    val turn_way: String,
    val last_turn_way: String
) : ProguardDefense
