/*
 * Records the recharge gp screen being shown, as an Action event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * level_id is required and non-null, while from may be null.
 */
@Track(md_eid = "fanread_app_recharge_gp_show", md_etype = LogType.Action, isRealTime = false)
data class AppRechargeGpShowEvent(
    val from: String?,
    val level_id: String
): ProguardDefense
