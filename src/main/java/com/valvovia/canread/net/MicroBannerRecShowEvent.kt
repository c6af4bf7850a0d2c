/*
 * Records one recommendation show as a mall id, a page number and a list of the novel and content
 * id pairs shown, tagged non-real-time Visit.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(isRealTime = false, md_eid = "fanread_app_microbanner_rec_show", md_etype = LogType.Visit)
data class MicroBannerRecShowEvent(
    val mall_id: String,
    val page: Int,
    val infos: List<MicroBannerRecShowInfo>
) : ProguardDefense
