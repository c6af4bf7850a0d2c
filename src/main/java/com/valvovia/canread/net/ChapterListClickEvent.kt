/*
 * Click-log record for a chapter-list click, holding the novel id and the required from value.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Click,
    isRealTime = false,
    md_eid = "fanread_app_chapterlist_click"
)
data class ChapterListClickEvent(
    val novelid: String,
    val from: String
) : ProguardDefense
