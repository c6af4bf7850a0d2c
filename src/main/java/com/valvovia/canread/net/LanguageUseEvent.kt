/*
 * Logs a language choice as a tracked action.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    isRealTime = false,
    md_eid = "fanread_app_language_use",
    md_etype = LogType.Action
)
data class LanguageUseEvent(
    val language: String?,
    val is_first_launch: Int = 0
) : ProguardDefense
