/*
 * Holds only the non-null novel id for the detail read-more click, tagged as a Click log that is
 * not real-time.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_detail_readmore_click", md_etype = LogType.Click)
data class ReadMoreClickEvent (
    val novel_id: String
): ProguardDefense
