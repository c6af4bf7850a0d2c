/*
 * Payload for a non-realtime Visit tracking event about the reading page loading. Every field is a
 * nullable String, including the start and end timestamps.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_readingpage_cal", md_etype = LogType.Visit, isRealTime = false)
class ReadingPageCalEvent(
    val novel_id: String?,
    val chapter_id: String?,
    val start_ts: String?,//阅读页开始加载时间
    val end_ts: String?,//阅读页完成加载时间
    val font_style: String?,
    val font_size: String?,
    val page_size: String?
) : ProguardDefense
