package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * 新章节通知
 */
data class BoxChapterContent(

        @SerializedName("book_id")
        val bookId: Long,

        @SerializedName("chapter_id")
        val chapterId: Long,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("book_image")
        val bookImage: String? = null,

        @SerializedName("book_name")
        val bookName: String? = null,

        @SerializedName("chapter_title")
        val chapterTitle: String? = null

) : ProguardDefense
