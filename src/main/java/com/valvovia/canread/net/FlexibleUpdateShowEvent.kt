/*
 * Describes a non-real-time Visit record for showing the flexible update; key accepts a value of
 * any type.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_flexible_update_show", md_etype = LogType.Visit)
data class FlexibleUpdateShowEvent(val key: Any) : ProguardDefense {
}
