/*
 * Tracked visit event for the check-in popup; its single key is typed Any, so a value of any type
 * may be passed.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_checkin_popup_show", md_etype = LogType.Visit, isRealTime = false
)
data class CheckInPopupEvent(val key: Any) : ProguardDefense
