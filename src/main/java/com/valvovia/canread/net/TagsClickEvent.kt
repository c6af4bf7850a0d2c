/*
 * Click event on a tag, logged as non-real-time through Track with the mall id and the clicked tag
 * id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_tags_click",
  md_etype = LogType.Click
)
data class TagsClickEvent (
  val mall_id:String,
  val tag_id:String
):ProguardDefense
