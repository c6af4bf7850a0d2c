/*
 * Click event for the page-turn share control, marked non-real-time, carrying only a non-null Long
 * uid.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_turnpage_share_click", md_etype = LogType.Click, isRealTime = false)
data class TurnPageShareClickEvent(
    val uid: Long,
) : ProguardDefense
