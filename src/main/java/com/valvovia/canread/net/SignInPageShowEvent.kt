/*
 * Visit event for the sign-in page being shown, logged as non-real-time through Track with where
 * it was opened from.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_signin_page_show",
  md_etype = LogType.Visit
)
data class SignInPageShowEvent (
  val from:String
):ProguardDefense
