/*
 * Describes a non-real-time Visit record for the genre detail view; its only field defaults to
 * null, so it can be built with no arguments.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_genres_detail_show", md_etype = LogType.Visit)
data class GenresDetailShowEvent(val any: Any? = null) : ProguardDefense {
}
