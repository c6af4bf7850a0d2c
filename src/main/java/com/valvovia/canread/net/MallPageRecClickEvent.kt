package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

//发现页Tab下的上的封面单击
@Track(md_eid = "fanread_app_mallpage_click", md_etype = LogType.Click, isRealTime = false)
data class MallPageRecClickEvent(
    val tab_id: Int?,
    val tab_name: String?,
    val mall_id: String,//商城数据的id
    val novel_id: String,//小说id
    val content_id: String,//推荐id
    val track_id: String? = "",//和发现页曝光数据track_id相同
    val page: String? = "discover",//当前页面（发现页）
): ProguardDefense
