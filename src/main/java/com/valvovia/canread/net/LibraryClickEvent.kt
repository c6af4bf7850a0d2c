/*
 * Tracked library click that carries an optional novel id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    isRealTime = false,
    md_eid = "fanread_app_library_click",
    md_etype = LogType.Click
)
data class LibraryClickEvent(
    val novel_id: Long? = null
) : ProguardDefense
