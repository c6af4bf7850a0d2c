/*
 * Holds a read-track click with camelCase, nullable ids; readerId is a Long, while the other two
 * ids are strings.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_read_track_click", md_etype = LogType.Click)
data class ReadTrackClickEvent (
    val mallId: String?,
    val detailId: String?,
    val readerId: Long?
) : ProguardDefense
