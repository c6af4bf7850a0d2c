/*
 * Describes a reading click with a required novelid and a nullable from; infos, a map of extra
 * string pairs, defaults to null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense
import java.util.HashMap

@Track(isRealTime = false, md_eid = "fanread_app_reading_click", md_etype = LogType.Click)
data class ReadingClickEvent(
        val novelid: String,
        val from: String?,
        val infos: HashMap<String, String>? = null
) : ProguardDefense
