/*
 * Visit event logged when the urge-update prompt is shown, keyed by nullable novel_id and
 * chapter_id values.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_urge_update_show", md_etype = LogType.Visit, isRealTime = false)
data class UrgeUpdateShowEvent(
    val novel_id: String?,
    val chapter_id: String?,
) : ProguardDefense
