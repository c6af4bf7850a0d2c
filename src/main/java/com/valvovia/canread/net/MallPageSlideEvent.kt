package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * //发现页滑动事件埋点
 */
@Track(md_eid = "fanread_app_mallpage_slide", md_etype = LogType.Visit, isRealTime = false)
data class  MallPageSlideEvent(
    val tab_id: Int? = null,
    val tab_name: String?
    ): ProguardDefense
