/*
 * Tracked visit event listing recommendation entries shown under one mall id; each entry is a
 * DetailRecShowInfo pair, and the list may be empty.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_detail_rec_show", md_etype = LogType.Visit, isRealTime = false
)
data class DetailRecShowEvent(val mall_id: String, val infos: List<DetailRecShowInfo>) :
    ProguardDefense
