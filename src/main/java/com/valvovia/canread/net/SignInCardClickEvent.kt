/*
 * Sign-in card event logged as a non-real-time visit through Track, recording which button was
 * used on which page.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
  isRealTime = false,
  md_eid = "fanread_app_signin_card_click",
  md_etype = LogType.Visit
)
data class SignInCardClickEvent (
  val button:String,
  val page:String
):ProguardDefense
