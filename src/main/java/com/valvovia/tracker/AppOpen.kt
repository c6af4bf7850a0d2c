package com.valvovia.tracker

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

//first_start：是否首次启动
//is_notify:  是否推送启动
//start_source: 启动来源
@Track(isRealTime = true, md_eid = "fanread_app_start", md_etype = LogType.Basic)
data class AppOpen(val first_start: String, val is_notify: Int, val start_source: String): ProguardDefense
