/*
 * Holds a single check-in bonus value.
 */
package com.valvovia.canread.net.service

import com.welbefen.util.ProguardDefense

data class DailyCheckInModel(
    val bonus: Int = 0
): ProguardDefense
