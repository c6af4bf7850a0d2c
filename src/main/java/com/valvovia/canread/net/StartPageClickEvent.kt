/*
 * Click event on the start page, logged as non-real-time through Track with the mall id and novel
 * id involved.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_startpage_click",
  md_etype = LogType.Click
)
data class StartPageClickEvent(
  val mall_id:String,
  val novel_id:String
):ProguardDefense
