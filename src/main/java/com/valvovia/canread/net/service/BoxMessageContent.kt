package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

/**
 * 收件箱消息体
 */
data class BoxMessageContent(

        @SerializedName("message_text")
        val txtContent: BoxTextContent? = null,

        @SerializedName("message_new_chapter")
        val chapterContent: BoxChapterContent? = null,

        @SerializedName("message_feedback")
        val feedbackContent: FeedbackContent? = null

) : ProguardDefense
