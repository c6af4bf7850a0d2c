/*
 * Visit event for a page turn, marked non-real-time for the tracker, carrying only a non-null Long
 * uid.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_turnpage", md_etype = LogType.Visit, isRealTime = false)
data class TurnPageEvent(
    val uid: Long,
) : ProguardDefense
