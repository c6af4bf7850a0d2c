/*
 * Marks an order detail show as a non-real-time Visit event; the class declares no fields.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_orderdetail_show", md_etype = LogType.Visit)
class OrderDetailShowEvent : ProguardDefense {
}
