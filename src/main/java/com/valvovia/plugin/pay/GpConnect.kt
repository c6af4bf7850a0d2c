/*
 * Tracking record that @Track ties to a recharge connect-error event id of visit type, flagged for
 * real-time sending and storage. Its fields pair an app code and message with a play code and
 * message.
 */
package com.valvovia.plugin.pay

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_recharge_connect_error",
    md_etype = LogType.Visit,
    isRealTime = true,
    isStorage = true
)
data class GpConnect(val code: Int, val msg: String,val play_code:Int,val play_msg:String) : ProguardDefense
