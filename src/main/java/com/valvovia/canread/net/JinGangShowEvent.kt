/*
 * Same fields as JinGangClickEvent, logged under the jingang show id instead of the click id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    isRealTime = false,
    md_eid = "fanread_app_jingang_show",
    md_etype = LogType.Visit
)
data class JinGangShowEvent(
    val page_pos: String?,
    val tab_id: String?,
    val tab_name: String?,
    val mall_id: String?,
    val jg_content_id: String,
    val jg_content_name: String,
    val sort: Int,
    val jump_url:String
) : ProguardDefense
