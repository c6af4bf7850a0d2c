/*
 * Describes a click on the mall page popup and is logged as a Click event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * This event is not sent in real time, and its ids match those of the popup exposure event.
 */
@Track(md_eid = "fanread_app_mallpage_popup_click", md_etype = LogType.Click, isRealTime = false)
data class MallPagePopupClickEvent(
    val mall_id: String,//商城数据的id
    val content_id: String,//商城推荐id
    val novel_id: String,//小说id

    ): ProguardDefense
