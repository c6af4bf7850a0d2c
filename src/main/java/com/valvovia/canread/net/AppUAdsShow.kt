/*
 * Tracked ad-show record logged as a Visit; code, page and status are required, while desc,
 * novel_id and type default to null.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Visit,
    isRealTime = false,
    md_eid = "fanread_app_uad_show"
)
data class AppUAdsShow(
    val code: Int,
    val page: String?,
    val status: Int,
    val desc: String? = null,
    val novel_id: String? = null,
    val type: Int? = null
) : ProguardDefense
