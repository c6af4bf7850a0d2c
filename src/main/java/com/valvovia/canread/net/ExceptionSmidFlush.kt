/*
 * Tracked event of type Other recording an old and a new smid, with isRealTime false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_exception_smid_flush",
    md_etype = LogType.Other,
    isRealTime = false
)
/**
 * Both values default to null, so either one or both may be left out.
 */
class ExceptionSmidFlush(val oldSmid: String? = null, val newSmid: String? = null) : ProguardDefense
