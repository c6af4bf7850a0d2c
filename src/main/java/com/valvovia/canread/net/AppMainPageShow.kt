package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * 进入首页
 * app_main_page_show
 */
@Track(md_eid = "fanread_app_main_page_show", md_etype = LogType.Visit, isRealTime = false)
data class AppMainPageShow(
    val page_name: String?,
    val from: String?=null
): ProguardDefense
