/*
 * Maps a user profile response onto properties, renaming uid to id, nickname to nick, avatar to
 * portrait and sex to gender.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Only id, isVip and newUserCountdown have defaults, 0L, false and 0; the other six parameters
 * must be passed when the class is built in Kotlin.
 */
data class UserInfoModel (
        @SerializedName("uid")
        val id: Long = 0L,
        @SerializedName("nickname")
        val nick: String,
        @SerializedName("avatar")
        val portrait: String,
        @SerializedName("sex")
        val gender: Int,
        @SerializedName("email")
        val email: String,
        @SerializedName("user_type")
        val userType: Int,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("is_vip")
        val isVip: Boolean = false,
        @SerializedName("new_user_countdown")
        val newUserCountdown:Int = 0
): ProguardDefense
