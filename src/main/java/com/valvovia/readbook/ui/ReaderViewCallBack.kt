/*
 * Extends ReaderCallback with the hooks the reader view calls for content and locked-chapter
 * flows: scroll and refresh notices, lock display, unlocking by ad, by waiting, singly or in
 * batch, payment, and moving to other screens. Outcomes of a wait-free unlock come back through
 * the succeed callback.
 */
package com.valvovia.readbook.ui

import android.widget.ImageView
import com.valvovia.plugin.pay.PaymentItem
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.model.TextChapter

interface ReaderViewCallBack : ReaderCallback {
    fun onContentScroll()

    fun refreshChapterContent(chapter: Chapter)

    fun showWaitQuestionDialog(ivQuestion: ImageView)

    fun everyTimeShowLock()

    fun playAd(chapterId: Long)

    fun unlockWaitFree(textChapter: TextChapter, succeed: (Int) -> Unit)

    fun unlockChapter(book: Book, chapter: Chapter, autoUnlock: Boolean)

    fun batchUnlock(chapter: Chapter, autoUnlock: Boolean)

    fun notifyChapterList(chapterId: Long, isCountDownFinish: Boolean)

    fun payForAbTest(payment: PaymentItem, seq: String)

    fun applyUnlockStatus(isOpen: Boolean)

    fun shouldShowBatchDownload(chapterId: Long): Boolean

    fun goLimitFree()

    fun goWelfare()

}
