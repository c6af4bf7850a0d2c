/*
 * Click event for a wallet tab carrying a nullable tab_name, declared as a plain class rather than
 * a data class.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_wallet_tab_click", md_etype = LogType.Click, isRealTime = false)
class WalletTabClickEvent(
    val tab_name: String?,
) : ProguardDefense
