/*
 * Plain class, not a data class, pairing a URL with a Long duration and a nullable timestamp
 * defaulting to 0L.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_apm", md_etype = LogType.Other)
class ApmRecord (val url: String, val duration: Long,val dateTime: Long? = 0L):ProguardDefense
