/*
 * Visit event for a start-page recommendation, logged as non-real-time through Track with the mall
 * id and recommended novel id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_startpage_rec",
  md_etype = LogType.Visit
)
data class StartPageRecEvent(
  val mall_id:String,
  val novel_id:String
):ProguardDefense
