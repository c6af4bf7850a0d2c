/*
 * Action event recording a push click, pairing the push's task and target with the device brand,
 * model and incremental build strings.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

/**
 * Real-time like the arrival event; is_notify is an Int code, while notify_channel is free text.
 */
@Track(isRealTime = true, md_eid = "fanread_push_click", md_etype = LogType.Action)
data class PushClickEvent(val busi_type: String,
                          val task_id: String,
                          val is_notify: Int,
                          val notify_channel: String,
                          val target: String,
                          val brand: String,
                          val model: String,
                          val incremental: String) : ProguardDefense
