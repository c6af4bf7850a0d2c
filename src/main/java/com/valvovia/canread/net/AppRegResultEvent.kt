/*
 * Records a registration result as an Action event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * is_first defaults to null, but platform after it has no default, so platform must always be
 * passed.
 */
@Track(md_eid = "fanread_app_reg_result", md_etype = LogType.Action, isRealTime = false)
data class AppRegResultEvent(
    val result: Int,
    val from: String?,
    val is_first: Int? = null,
    val platform: String?
):ProguardDefense
