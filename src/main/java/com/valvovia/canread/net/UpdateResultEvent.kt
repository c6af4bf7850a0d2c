/*
 * Action event reporting an update result through a single non-null type string, marked
 * non-real-time for the tracker.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_update_result", md_etype = LogType.Action, isRealTime = false)
data class UpdateResultEvent(
    val type: String,
) : ProguardDefense
