/*
 * Payload for a non-realtime Click event on a recharge button, with recharge_path as its only
 * required String field.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_recharge_btn_click",
    md_etype = LogType.Click,
    isRealTime = false
)
data class RechargeBtnClickEvent(
    val recharge_path: String
) : ProguardDefense
