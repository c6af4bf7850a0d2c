/*
 * Records a message click by a nullable id, type and source, under its own event id as a
 * non-real-time event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_msg_click", md_etype = LogType.Visit)
data class MsgClickEvent(
    val msg_id: String?,
    val msg_type: String?,
    val msg_source: String?
) : ProguardDefense
