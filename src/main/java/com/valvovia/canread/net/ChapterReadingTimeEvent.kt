package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * a chapter reading event
 * @param from
 * which page start this reading
 * @param novel_id
 * book id
 * @param chapter_id
 * chapter id in this book
 * @param readduring
 * reading duration
 * @param start_ts
 * reading start timestamp
 * @param end_ts
 * reading end timestamp
 */
@Track(
    md_etype = LogType.Action,
    isRealTime = false,
    md_eid = "fanread_app_chapter_reading_time"
)
/**
 * readduring is passed separately, so nothing ties it to end_ts minus start_ts. The caller keeps
 * the three values consistent.
 */
data class ChapterReadingTimeEvent(
    val from: String,
    val novel_id: String,
    val chapter_id: String,
    val readduring: Long,
    val start_ts: Long,
    val end_ts: Long
) : ProguardDefense
