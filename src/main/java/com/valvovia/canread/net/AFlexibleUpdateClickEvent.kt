/*
 * Data class recording which button was pressed, tagged as a Click event sent with isRealTime
 * false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_flexible_update_click", md_etype = LogType.Click)
data class AFlexibleUpdateClickEvent(val button:String):ProguardDefense
