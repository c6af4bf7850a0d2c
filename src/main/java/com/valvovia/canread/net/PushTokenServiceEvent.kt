/*
 * Click-typed event reporting a call to the push token service, with its parameters, bind flag and
 * any error code and message.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * All four fields are nullable strings, so a call without an error can leave the error fields
 * null.
 */
@Track(isRealTime = false, md_eid = "fanread_push_token_service", md_etype = LogType.Click)
data class PushTokenServiceEvent(val params: String?,
                                 val is_bind: String?,
                                 val error_code: String?,
                                 val error_msg: String?) : ProguardDefense
