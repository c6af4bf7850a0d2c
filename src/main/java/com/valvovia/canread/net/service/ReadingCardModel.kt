/*
 * Gson model of reading-card status, with each snake_case key mapped to a property. isFreeTime
 * carries no SerializedName, so Gson matches it by its own field name, and it stays mutable after
 * parsing.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class ReadingCardModel(
    @SerializedName("is_active")
    val isActive:Boolean = false,
    @SerializedName("expire_at")
    val expiredAt:Int,
    @SerializedName("show_card_payment")
    val showCardPayment:Boolean,
    @SerializedName("current_time")
    val currentTime:Int,
    @SerializedName("money")
    val money:Int,
    @SerializedName("free_hour")
    val freeHour:Int,
    var isFreeTime: Long = 0
) : ProguardDefense
