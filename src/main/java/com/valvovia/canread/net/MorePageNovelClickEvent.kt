/*
 * Records a novel click with its tab id and tab name; all six fields are nullable, and page is a
 * String rather than an Int.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_morepage_novel_click", md_etype = LogType.Click)
data class MorePageNovelClickEvent(
    val mall_id: String?,
    val content_id: String?,
    val novel_id: String?,
    val tab_id: String?,
    val tab_name: String?,
    val page: String?
) : ProguardDefense
