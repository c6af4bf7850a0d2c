/*
 * Describes one daily task as sent by the server, with each property bound to its JSON key by
 * @SerializedName so Gson can fill it. The payload that differs by task type arrives in info as
 * type T.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * T is declared out because it appears only in the read-only info property, so a DailyResp of a
 * subtype can stand in for one of its supertype.
 */
data class DailyResp<out T>(
    @SerializedName("task_id") val taskId: Long = 0L,
    @SerializedName("task_name") val taskName: String,
    @SerializedName("remind") val remind: Int = 0,
    @SerializedName("hide") val hide: Int = 0,
    @SerializedName("bonus") val bonus: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("auto_trigger") val autoTrigger: Int = 0, // 自动触发
    @SerializedName("receive") val receive: Int = 0,
    @SerializedName("read_time") val readTime: Long = 0,
    @SerializedName("next_point_need") val nextPointNeed: Long = 0, // 下个听书阶段点数需求
    @SerializedName("total_time") val totalTime: Long = 0L, // 每日签到总时长
    @SerializedName("info") val info: T? = null,
    @SerializedName("ad_reward") val adReward: DailyAdReward? = null
) : ProguardDefense
