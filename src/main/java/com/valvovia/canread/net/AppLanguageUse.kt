/*
 * Records the app language in use as an Action event rather than a Visit.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * is_first_launch defaults to 0 when it is not passed.
 */
@Track(md_eid = "fanread_app_language_use", md_etype = LogType.Action, isRealTime = false)
data class AppLanguageUse(
    val language: String?,
    val is_first_launch: Int = 0
): ProguardDefense
