/*
 * Counts of read and unlocked chapters under JSON keys; unlockNum is optional and defaults to
 * null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class AutoAddBookshelf (
        @SerializedName("unlock_chapter_num")val unlockNum: Int ?= null,
        @SerializedName("read_chapter_num")val readNum: Int
): ProguardDefense
