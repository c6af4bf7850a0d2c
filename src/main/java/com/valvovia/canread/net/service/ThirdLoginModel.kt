/*
 * Maps a third-party login response onto Kotlin properties, renaming JSON keys such as sid to
 * session and create_at_unix to createTime.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * Only uid and firstLogin have defaults, 0L and 0; the creation time arrives twice, as createAt
 * text and as the createTime number.
 */
data class ThirdLoginModel (
        @SerializedName("uid")
        val uid: Long = 0L,
        @SerializedName("sid")
        val session: String,
        @SerializedName("user_type")
        val userType: Int,
        @SerializedName("first_login")
        val firstLogin: Int = 0,
        @SerializedName("create_at")
        val createAt: String,
        @SerializedName("create_at_unix")
        val createTime: Long,
        @SerializedName("platform_id")
        val platFromId: String,
        @SerializedName("platform")
        val platFrom: String,
        @SerializedName("register_before")
        val registerBefore: Int
): ProguardDefense
