package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * DelayUnLockCreate
 * @param novelId 书籍ID
 * @param novelTitle 书籍名称
 * @param chapterTitle 触发解锁标题
 * @param chapterId 触发解锁章节ID
 */
class DelayUnLockCreateParam(
    @SerializedName("novel_id") val novelId: Long,
    @SerializedName("novel_title") val novelTitle: String,
    @SerializedName("chapter_title") val chapterTitle: String,
    @SerializedName("chapter_id") val chapterId: Long
) : ProguardDefense
