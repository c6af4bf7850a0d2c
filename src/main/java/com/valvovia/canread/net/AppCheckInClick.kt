/*
 * Data class for a Click event holding the pressed button string, tagged with a check-in popup
 * event id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_checkin_popup_click", md_etype = LogType.Click)
data class AppCheckInClick(val button:String):ProguardDefense
