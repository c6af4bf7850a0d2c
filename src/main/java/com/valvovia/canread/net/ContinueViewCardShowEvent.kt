/*
 * Tracked visit event with no fields, so each instance carries only the annotation's event id and
 * type.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_continue_view_card_show", md_etype = LogType.Visit, isRealTime = false
)
class ContinueViewCardShowEvent : ProguardDefense
