/*
 * Holds ad and chapter-unlock settings that Gson reads by the JSON keys in the annotations; since
 * every parameter has a default, missing keys keep those values.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * hide defaults to 1, while every other field defaults to 0.
 */
data class AdvConfigModel(
    //进度
    @SerializedName("current")
    val current: Int = 0,
    //是否屏蔽广告
    @SerializedName("hide")
    val hide: Int = 1,
    //是否开启自动解锁章节
    @SerializedName("is_unlock")
    val isUnlock: Int = 0,
    //需要通过任务解锁章节的总数
    @SerializedName("limit")
    val limit: Int = 0,
    //进度
    @SerializedName("process")
    val process: Int = 0,
    //进度总数
    @SerializedName("process_total")
    val processTotal: Int = 0
) : ProguardDefense
