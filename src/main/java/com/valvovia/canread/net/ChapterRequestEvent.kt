/*
 * Describes a tracked chapter request, logged under its event id as a click with isRealTime false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_chapter_request",
    md_etype = LogType.Click,
    isRealTime = false
)
/**
 * Start and end timestamps are required strings, while novel, chapter and source may be null.
 */
class ChapterRequestEvent(
        val novel_id: String?,
        val chapter_id: String?,
        val start_ts: String,
        val end_ts: String,
        val source_from: String?
) : ProguardDefense
