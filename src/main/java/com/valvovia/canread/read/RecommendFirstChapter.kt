/*
 * Extension on ReaderActivity that sets up the reader's bars for a recommended book's first
 * chapter. shareIcon becomes a collect button, and settingsIcon leads back to the start of the
 * chapter. The title and page counter come from the given chapter and page list. The pages are
 * then loaded into readBookSource and a FinalChapterPreviewEvent is tracked.
 */
package com.valvovia.canread.read

import android.view.View
import com.valvovia.canread.net.AddBookEvent
import com.valvovia.canread.net.FinalChapterPreviewEvent
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.storage.CanreadConfig
import com.valvovia.tracker.Trackers
import page.TextPage

internal fun ReaderActivity.bindRecommend(
    recommendBook: Book,
    currentChapter: Pair<String, List<TextPage>>,
    pages: List<TextPage>,
) {
    with(mViewBinding) {
        shareIcon.visibility = View.VISIBLE
        settingsIcon.visibility = View.VISIBLE
        // An already collected book gets the disabled icon and an unclickable button; otherwise
        // the icon depends on whether themeModel is 3.
        if (recommendBook.isCollect == 1) {
            shareIcon.setImageResource(themeDisableIcon)
            shareIcon.isClickable = false
        } else {
            shareIcon.setImageResource(if (CanreadConfig.themeModel == 3) R.mipmap.ea else R.mipmap.e0)
            shareIcon.isClickable = true
        }
        shareIcon.setOnClickListener {
            collectBook(recommendBook) {
                shareIcon.setImageResource(themeDisableIcon)
                shareIcon.isClickable = false
                Trackers.sendTrackData(AddBookEvent(novel.mId.toString(), novel.isCollect, "4"))
            }
        }
        titleText.text = currentChapter.first
        // The counter always starts at the first page, e.g. "1/5" for five pages.
        pageText.text = "1/${pages.size}"
        // This tap hides the bars, leaves the end view, clears the end-page flag and scrolls back
        // to the chapter start.
        settingsIcon.setOnClickListener {
            isShowBars = false
            isEndViewChapter(false)
            readBookSource.setEndPageShown(false)
            showOrHideBars()
            readView?.scrollToChapterStart()
        }
    }
    // readBookSource receives a mutable copy of pages, not the caller's list.
    readBookSource.setPages(false, pages.toMutableList())
    Trackers.sendTrackData(
        FinalChapterPreviewEvent(
            novel.mId.toString(),
            recommendBook.mallId.toString(),
            recommendBook.mId.toString(),
            recommendBook.mId.toString()
        )
    )
}
