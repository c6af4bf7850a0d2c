/*
 * Click-log record for a chapter-end recommendation, linking the source novel and chapter to the
 * clicked mall_id, novel_id and content_id.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Click,
    isRealTime = false,
    md_eid = "fanread_app_chapterend_rec_click"
)
data class ChapterRecClickEvent(
    val from_novel_id: String,   //当前小说id
    val from_chapter_id: String, //从哪一章节点击跳转
    val mall_id: String,
    val novel_id: String,
    val content_id: String
) : ProguardDefense
