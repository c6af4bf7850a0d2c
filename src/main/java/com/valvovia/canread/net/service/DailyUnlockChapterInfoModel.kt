package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * 每日签到单章解锁 返回参数
 */
data class DailyUnlockChapterInfoModel(
    @SerializedName("total") val total: Int = 0,
    @SerializedName("current") val current: Int = 0
) : ProguardDefense
