/*
 * Declares an argument-free event type annotated for real-time tracking with the basic log type.
 */
package com.valvovia.tracker

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = true, md_eid = "fanread_app_end", md_etype = LogType.Basic)
class AppFinish() : ProguardDefense
