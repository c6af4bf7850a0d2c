/*
 * Records a message show with the same three nullable fields as MsgClickEvent, under a separate
 * Visit event id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_msg_show", md_etype = LogType.Visit)
data class MsgShowEvent(
    val msg_id: String?,
    val msg_type: String?,
    val msg_source: String?
) : ProguardDefense
