/*
 * Payload for a non-realtime Action event covering one reading session: where it came from, the
 * novel and chapter, the duration, and the start and end times as Long values.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * reading_mode and reading_color are var, so they can be reassigned after the event is built.
 * from_mall_id is the only nullable field.
 */
@Track(md_eid = "fanread_app_reading_time", md_etype = LogType.Action, isRealTime = false)
data class ReadingTimeEvent(
    val from: String,//阅读页来源
    val novel_id: String,
    val chapter_id: String,
    val readduring: Long,//本次阅读时长
    val start_ts: Long,//阅读开始时间
    val end_ts: Long,//阅读结束时间
    var reading_mode: String,//阅读模式
    var reading_color: String,//阅读底色
    var from_mall_id: String?
) : ProguardDefense
