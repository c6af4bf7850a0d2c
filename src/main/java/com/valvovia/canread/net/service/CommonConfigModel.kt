/*
 * Gathers values returned under keys such as current_time, show_open_ad and types into one object.
 * Every field has a Kotlin default.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * The defaults are zero, false or null, so building it with no arguments gives a config with every
 * flag off. userLimitFree and types are nullable and need null checks before use.
 */
class CommonConfigModel(
    @SerializedName("current_time")
    val currentTime: Long = 0,
    @SerializedName("sign_bonus")
    val signBonus: Int = 0,
    @SerializedName("unread_message")
    val unreadMessage: Int = 0,
    @SerializedName("feedback_reply")
    val feedbackReply: Boolean = false,
    @SerializedName("show_reader_ad_banner")
    val showReaderAdBanner: Boolean = false,
    @SerializedName("show_open_ad")
    val showOpenAd: Boolean = false,
    @SerializedName("first_charge")
    val firstCharge: Boolean = false,
    @SerializedName("is_aud")
    val isAud: Boolean = false,
    @SerializedName("show_inert_ad")
    val showInertAd: Boolean = false,
    @SerializedName("insert_ad_step")
    val insertAdStep: Int = 0,
    @SerializedName("user_limit_free")
    val userLimitFree: UserLimitFreeModel? = null,
    @SerializedName("types")
    val types: List<Type>? = null,
) : ProguardDefense
