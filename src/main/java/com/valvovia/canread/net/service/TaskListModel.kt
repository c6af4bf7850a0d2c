/*
 * Holds a task list response as Gson reads it, one property per JSON key, each nullable so a
 * missing task group stays null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Five groups wrap a list of DailyInfoModel in DailyResp and two wrap a single object, while
 * releaseRead and shareReg are bare lists; every parameter defaults to null.
 */
data class TaskListModel(
        @SerializedName("checkin") val checkIn : DailyResp<List<DailyInfoModel>>? = null,
        @SerializedName("sign_reward") val singInReward : DailyResp<List<DailyInfoModel>>? = null,
        @SerializedName("store_comment") val storeComment : DailyResp<List<DailyInfoModel>>? = null,
        @SerializedName("daily_first_charge") val dailyFirstCharge : DailyResp<List<DailyInfoModel>>? = null,
        @SerializedName("reading_challenge") val readingChallenge : DailyResp<List<DailyInfoModel>>? = null,
        @SerializedName("unlock_chapter") val unlockChapter : DailyResp<DailyUnlockChapterInfoModel>? = null,
        @SerializedName("video_reward") val videoReward : DailyResp<DailyVideoReward>? = null,
        @SerializedName("release_read") val releaseRead : List<DailyInfoModel>? = null,
        @SerializedName("share_reg") val shareReg : List<DailyInfoModel>? = null
): ProguardDefense
