/*
 * Server reply to a reading-record report: a toast message and an integer task_finish value.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class DailyTaskReadRecReportModel(
    @SerializedName("toast_tip") val toast_tip: String = "",
    @SerializedName("task_finish") val task_finish: Int
) : ProguardDefense
