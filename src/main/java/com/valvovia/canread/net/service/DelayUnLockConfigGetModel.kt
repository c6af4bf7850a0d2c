package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * DelayUnLockConfigGet
 * @param unlockTime 解锁时间，秒为单位
 * @param hasUnlocked 是否已领取解锁
 */
data class DelayUnLockConfigGetModel(
    @SerializedName("unlock_time") val unlockTime: Int = 0,
    @SerializedName("has_unlocked") val hasUnlocked: Int = 0
) : ProguardDefense
