/*
 * Carries the mall id, page number, novel id and content id of one micro banner recommendation
 * click, tagged as a non-real-time Click event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_microbanner_rec_click", md_etype = LogType.Click)
data class MicroBannerRecClickEvent(
    val mall_id: String,
    val page: Int,
    val novel_id: String,
    val content_id: String
) : ProguardDefense
