/*
 * Tracked visit event for the check-in bonus view; it records only one button string and has
 * isRealTime false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_checkin_get2bonus_show", md_etype = LogType.Visit, isRealTime = false
)
data class CheckInGetBonusShowEvent(val button: String) : ProguardDefense
