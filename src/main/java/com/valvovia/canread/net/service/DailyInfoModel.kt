/*
 * Describes one daily task entry. It maps snake_case JSON keys such as sub_task_id and point_need
 * onto camelCase properties.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Only name and bonus lack defaults. Every other Int defaults to 0, so receive, status,
 * autoTrigger and checked read as 0 when a caller omits them.
 */
data class DailyInfoModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("sub_task_id")
    val subTaskId: Int = 0,
    @SerializedName("bonus")
    val bonus: Int,
    @SerializedName("receive")
    val receive: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("point_need")
    val pointNeed: Int = 0,
    @SerializedName("auto_trigger")
    val autoTrigger: Int = 0,
    @SerializedName("checked")
    val checked: Int = 0,
    @SerializedName("icon_level")
    val iconLevel: Int = 0,
    @SerializedName("current")
    val current: Int = 0,
): ProguardDefense
