/*
 * Visit-log record of a chapter list for novelid; infos lists ChapterInfo entries, and the type
 * allows it to be empty.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Visit,
    isRealTime = false,
    md_eid = "fanread_app_chapterlist"
)
data class ChapterListEvent(
    val novelid: String,
    val from: String,
    val infos: List<ChapterInfo>
) : ProguardDefense
