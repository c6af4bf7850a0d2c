/*
 * Carries one novel identifier, held as a String.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class HotSearchInfo(
    val novel_id: String,
) : ProguardDefense
