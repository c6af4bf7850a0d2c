package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

//催更
data class BookUrgeParam (
        @SerializedName("book_id")
        val bookId: Long?
): ProguardDefense
