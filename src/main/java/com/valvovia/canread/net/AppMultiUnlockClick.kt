/*
 * Records a multi-unlock click as a Click-type event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * from is required and non-null, while novel_id may be null.
 */
@Track(md_eid = "fanread_app_multi_unlock_click", md_etype = LogType.Click, isRealTime = false)
data class AppMultiUnlockClick(
    val from: String,
    val novel_id: String?
): ProguardDefense
