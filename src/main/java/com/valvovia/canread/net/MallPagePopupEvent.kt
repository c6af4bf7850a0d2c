/*
 * Describes an exposure of the mall page popup and is logged as a Visit event.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * It has the same three fields as MallPagePopupClickEvent, and only its event id and log type
 * differ.
 */
@Track(md_eid = "fanread_app_mallpage_popup_expose", md_etype = LogType.Visit, isRealTime = false)
data class MallPagePopupEvent(
    val mall_id: String,//商城数据的id
    val content_id: String,//商城推荐id
    val novel_id: String,//小说id

): ProguardDefense
