/*
 * Tracked click event on a detail recommendation, naming the mall id and the clicked content and
 * novel ids, all non-null strings.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_detail_rec_click", md_etype = LogType.Click, isRealTime = false
)
data class DetailRecClickEvent(val mall_id: String, val content_id: String, val novel_id: String) :
    ProguardDefense
