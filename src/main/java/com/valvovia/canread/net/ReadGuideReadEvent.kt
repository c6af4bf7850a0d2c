/*
 * Carries the mall, content and novel ids for a read-guide read click; all three are required, and
 * real-time is off.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_readguide_read", md_etype = LogType.Click)
data class ReadGuideReadEvent (
    val mall_id: String,
    val content_id: String,
    val novel_id: String
): ProguardDefense
