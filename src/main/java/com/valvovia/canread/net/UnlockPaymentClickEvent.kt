/*
 * Event for an unlock-payment button tagged with LogType.Visit; novel_id, chapter_id and button
 * must be passed, possibly as null, while type and manner_id default to empty strings.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(md_eid = "fanread_app_unlock_payment_click", md_etype = LogType.Visit, isRealTime = false)
data class UnlockPaymentClickEvent(
    val novel_id: String?,
    val chapter_id: String?,
    val button: String?,
    val type: String? = "",
    val manner_id: String? = "",
) : ProguardDefense
