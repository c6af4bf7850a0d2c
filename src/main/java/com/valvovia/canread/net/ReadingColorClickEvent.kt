/*
 * Records a reading color click, carrying the new color together with last_color so that both
 * values are reported in one event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_reading_color_click", md_etype = LogType.Click)
data class ReadingColorClickEvent (
    val novel_id: String,
    val color: String,
    val last_color: String
): ProguardDefense
