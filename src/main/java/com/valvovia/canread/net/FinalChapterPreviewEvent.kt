/*
 * Describes a non-real-time Visit record for previewing a final-chapter item.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_etype = LogType.Visit, md_eid = "fanread_app_finalchapter_preview")
data class FinalChapterPreviewEvent(
    val novel_id: String,
    val mall_id: String,
    val content_id: String,
    val id: String
) : ProguardDefense
