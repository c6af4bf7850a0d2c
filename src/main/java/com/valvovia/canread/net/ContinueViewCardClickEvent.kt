/*
 * Tracked visit event carrying one button string; it is a plain class, so it has no data-class
 * equals, copy or toString.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_continue_view_card_click", md_etype = LogType.Visit, isRealTime = false
)
class ContinueViewCardClickEvent(val button: String) : ProguardDefense
