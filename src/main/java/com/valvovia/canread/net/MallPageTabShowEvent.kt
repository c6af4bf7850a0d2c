package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

//发现页Tab曝光
@Track(md_eid = "fanread_app_mallpage_tab_show", md_etype = LogType.Visit,isRealTime = false)
data class MallPageTabShowEvent(
    val tab_id: Int
    ,
    val tab_name: String?,
): ProguardDefense
