/*
 * Pairs a Chapter with its laid-out pages and carries mutable pricing, lock and wait-free state
 * for that chapter.
 */
package com.valvovia.readbook.model

import com.valvovia.readbook.data.entities.Chapter
import com.welbefen.util.ProguardDefense
import page.TextPage

class TextChapter(val chapter: Chapter, pages: MutableList<TextPage>) :ProguardDefense {

    var pages = pages
    /**
     * Read once at construction, so a later change to chapter.title does not show here.
     */
    val title = chapter.title
    var isFree = 0
    var isLock = false
    var costCoins = 0
    var originPrice = 0
    var discount = 0
    var isWaitFree = 0  // 是否是待免费
    var waitTime = 0L //  距离免费的时间
    var nextWaitTime = 0L
    var needWaitFree = 0  //是否付费等待
    var autoUnlock = true
    var unlockChapterTitle = ""
}
