/*
 * Payload for a non-realtime Visit event recorded when a recommended novel is shown.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense
import java.util.HashMap

@Track(
    md_eid = "fanread_app_rec_novel_show",
    md_etype = LogType.Visit,
    isRealTime = false
)
/**
 * page is nullable but has no default, so callers must still pass it. content_id is required here,
 * and track_id defaults to "" rather than null.
 */
data class RecNovelShowEvent(
    val mall_id: String? = null,
    val page: String?,
    val tab_id: String? = null,
    val tab_name: String? = null,
    val novel_id: String,
    val content_id: String,
    val track_id: String? = "",
    val infos: HashMap<String, String>? = null

) : ProguardDefense
