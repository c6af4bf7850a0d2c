/*
 * Action event describing one push arrival, with integer codes for notification state, source and
 * action, plus a Long timestamp.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * Flagged real-time; the Int fields are not checked here, so any value the caller passes is
 * recorded as given.
 */
@Track(isRealTime = true, md_eid = "fanread_push_arrive", md_etype = LogType.Action)
data class PushArriveEvent(val busi_type: String,
                           val task_id: String,
                           val notify_enabled: Int,
                           val source: Int,
                           val timestamp: Long,
                           val action: Int) : ProguardDefense
