/*
 * Describes a video-reward daily task: its ad id, points, a visibility flag, and progress held as
 * current against limit.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Gson fills bonus from either a "bonus" or a "points" JSON key.
 */
data class DailyVideoReward(
    @SerializedName("adv_id") val advID: Long, // 广告ID
    @SerializedName(value = "bonus", alternate = ["points"]) val bonus: Long, // 任务积分
    @SerializedName("hide") val hide: Int, // 是否显示 0：不显示 1：显示
    @SerializedName("current") val current: Long, // 当前任务进度
    @SerializedName("limit") val limit: Long // 限制次数
) : ProguardDefense
