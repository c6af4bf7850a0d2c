/*
 * Tracked click on a library recommendation; all four ids (mall, content, novel and track) are
 * required Strings.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    isRealTime = false,
    md_eid = "fanread_app_library_rec_click",
    md_etype = LogType.Click
)
data class LibraryRecClickEvent(
    val mall_id: String,
    val content_id: String,
    val novel_id: String,
    val track_id: String
) : ProguardDefense
