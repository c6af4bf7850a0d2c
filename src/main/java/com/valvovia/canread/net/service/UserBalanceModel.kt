/*
 * Holds three integer balances from JSON; the coins key lands in the property gold, while bonus
 * and points keep their names.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class UserBalanceModel(
        @SerializedName("coins") val gold: Int,
        @SerializedName("bonus") val bonus: Int,
        @SerializedName("points") val points: Int
): ProguardDefense
