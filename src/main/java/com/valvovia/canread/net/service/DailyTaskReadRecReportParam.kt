/*
 * Request body for a daily-task reading report, naming the novel and chapter plus an integer
 * task_begin value.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class DailyTaskReadRecReportParam(
    @SerializedName("novel_id") val novel_id: Long,
    @SerializedName("chapter_id") val chapter_id: Long,
    @SerializedName("task_begin") val task_begin: Int
) : ProguardDefense
