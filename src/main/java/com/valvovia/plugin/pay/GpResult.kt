/*
 * Tracking record annotated as an action-type recharge-result event, flagged for real-time sending
 * and storage. It carries the step, outcome and error details, along with the order, purchase and
 * activity ids.
 */
package com.valvovia.plugin.pay

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_eid = "fanread_app_recharge_result",
    md_etype = LogType.Action,
    isRealTime = true,
    isStorage = true
)
data class GpResult(
    val recharge_path: String?,
    val type: String,
    val result: String,
    val step: String,
    val err_code: String,
    val err_msg: String?,
    val order_id: String?,
    val purchase_id: String?,
    val purchase_token: String?,
    val activity_id: String?
) : ProguardDefense {
    /**
     * This property is declared in the body, so it is fixed and left out of the data-class equals,
     * toString and copy.
     */
    val manner: String = "googlepay"
}
