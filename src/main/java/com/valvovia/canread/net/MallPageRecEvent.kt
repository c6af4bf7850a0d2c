package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

//发现页 rec曝光
@Track(md_eid = "fanread_app_mallpage_rec", md_etype = LogType.Visit, isRealTime = false)
data class MallPageRecEvent(
    val tab_id: Int?,
    val tab_name: String?,
    val mall_id: String,//发现页请求数据接口时的mall_id
    val infos: List<MallRecShowInfo>? = null,
    val page: String? = "discover",//当前页面（发现页）
): ProguardDefense
