/*
 * Maps the checkin_today JSON flag onto a Boolean named isSignedIn.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

data class DailyCheckInPopModel(
    @SerializedName("checkin_today")
    val isSignedIn: Boolean
): ProguardDefense
