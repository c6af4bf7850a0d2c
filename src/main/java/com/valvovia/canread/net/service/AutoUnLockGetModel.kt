/*
 * Auto-unlock status under auto_unlock, with an optional book id that defaults to null.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class AutoUnLockGetModel(
        @SerializedName("book_id")val bookId: Long ?= null,
        @SerializedName("auto_unlock")val status: Int
): ProguardDefense
