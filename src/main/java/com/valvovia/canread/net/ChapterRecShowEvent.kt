/*
 * Visit-log record of recommendations shown at chapter end; one event carries the source novel,
 * chapter, mall_id and an infos list of ChapterRecShowInfo.
 */
package com.valvovia.canread.net

import com.valvovia.tracker.annotation.Track
import com.valvovia.tracker.model.LogType
import com.welbefen.util.ProguardDefense

@Track(
    md_etype = LogType.Visit,
    isRealTime = false,
    md_eid = "fanread_app_chapterend_rec_show"
)
data class ChapterRecShowEvent(
    val from_novel_id: String,   //当前小说id
    val from_chapter_id: String, //从哪一章出现的推荐
    val mall_id: String,
    val infos: List<ChapterRecShowInfo>
) : ProguardDefense
