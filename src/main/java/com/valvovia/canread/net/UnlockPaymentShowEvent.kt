/*
 * Visit event for the unlock-payment view, keyed by a nullable novel_id and chapter_id pair,
 * marked non-real-time.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_unlock_payment_show", md_etype = LogType.Visit, isRealTime = false)
data class UnlockPaymentShowEvent(
    val novel_id: String?,
    val chapter_id: String?,
) : ProguardDefense
