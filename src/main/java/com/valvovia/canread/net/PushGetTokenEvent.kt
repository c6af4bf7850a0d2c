/*
 * Click-typed event reporting the outcome of fetching a push token.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * Every field is nullable, so the event can be built even when the fetch returns no token or no
 * failure reason.
 */
@Track(isRealTime = false, md_eid = "fanread_push_get_token", md_etype = LogType.Click)
data class PushGetTokenEvent(val is_success: String?,
                             val fail_reason: String?,
                             val token: String?) : ProguardDefense
