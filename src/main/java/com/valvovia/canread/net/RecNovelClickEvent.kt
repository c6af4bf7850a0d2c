/*
 * Payload for a non-realtime Click event recorded when a recommended novel is tapped.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense
import java.util.HashMap

@Track(
    md_eid = "fanread_app_rec_novel_click",
    md_etype = LogType.Click,
    isRealTime = false
)

/**
 * Only page and novel_id must be supplied. The other fields default to null, and infos, a
 * java.util.HashMap, carries any extra string key-value pairs.
 */
data class RecNovelClickEvent(
    val mall_id: String? = null,
    val page: String,
    val tab_id: String? = null,
    val tab_name: String? = null,
    val novel_id: String,
    val content_id: String? =null,
    val infos: HashMap<String, String>? = null

) : ProguardDefense
