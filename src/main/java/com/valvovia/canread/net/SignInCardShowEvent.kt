/*
 * Visit event for the sign-in card being shown, logged as non-real-time through Track; page takes
 * a default when omitted.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_signin_card_show",
  md_etype = LogType.Visit
)
data class SignInCardShowEvent (
  val page:String=""
):ProguardDefense
