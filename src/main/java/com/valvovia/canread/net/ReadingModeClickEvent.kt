/*
 * Records a reading mode click as a Click log, carrying the chosen mode together with last_mode;
 * all three strings are required.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_reading_mode_click", md_etype = LogType.Click)
data class ReadingModeClickEvent (
    val novel_id: String,
    val mode: String,
    val last_mode: String
): ProguardDefense
