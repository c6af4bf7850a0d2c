/*
 * Tracked visit event for the detail preview, naming a single non-null novel id, with isRealTime
 * false.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_detail_preview_show", md_etype = LogType.Visit, isRealTime = false
)
data class DetailPreviewShowEvent(val novel_id: String) : ProguardDefense
