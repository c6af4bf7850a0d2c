/*
 * Holds the first and last chapter sort positions of an unlocked range, read from JSON.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class PayUnlockInfo(
    @SerializedName("start_chapter_sort")
    val startChapterSort: Int,
    @SerializedName("end_chapter_sort")
    val endChapterSort: Int
) : ProguardDefense
