/*
 * Gson-mapped visitor login response with the uid, a session read from "sid", user type, platform
 * fields and the creation time as both text and a Unix number.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Only uid has a constructor default (0L); firstLogin and registerBefore stay Int rather than
 * Boolean.
 */
data class VisitorLoginModel(
    @SerializedName("uid") val uid: Long = 0L,
    @SerializedName("sid") val session: String,
    @SerializedName("user_type") val userType: Int,
    @SerializedName("first_login") val firstLogin: Int,
    @SerializedName("created_at")  val createdAt: String,
    @SerializedName("created_at_unix") val createdAtUnix: Long,
    @SerializedName("platform_id") val platformId: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("register_before") val registerBefore: Int
) : ProguardDefense
