/*
 * Records the fanread_app_pc_page visit, carrying one value of any type in the any property.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_pc_page", md_etype = LogType.Visit, isRealTime = false)
data class AppPcEvent (
    val any: Any
): ProguardDefense
