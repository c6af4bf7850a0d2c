/*
 * Click event on the sign-in page with nullable platform and origin; a plain class, so no
 * generated equality, copy or toString.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_signin_page_click",
  md_etype = LogType.Click
)
class SigninPageClickEvent (
  val platform:String?,
  val from:String?
):ProguardDefense
