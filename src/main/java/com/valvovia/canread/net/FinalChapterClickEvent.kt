/*
 * Describes a non-real-time Click record for a final-chapter item, carrying the mall, novel,
 * content and item ids.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_etype = LogType.Click, md_eid = "fanread_app_finalchapter_click")
data class FinalChapterClickEvent(
    val mall_id: String, val novel_id: String, val content_id: String, val id: String
) : ProguardDefense {
}
