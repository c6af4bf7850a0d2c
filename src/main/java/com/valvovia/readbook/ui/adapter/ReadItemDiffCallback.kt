/*
 * Tells DiffUtil when two TextPage snapshots are the same page and when that page needs rebinding.
 */
package com.valvovia.readbook.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import page.TextPage

object ReadItemDiffCallback : DiffUtil.ItemCallback<TextPage>() {
    /**
     * Identity needs every position, range and wait-free field to match. When the new chapter's
     * isWaitFree is 0, the chapter objects are not compared; otherwise only the very same
     * textChapter instance keeps the item.
     */
    override fun areItemsTheSame(oldItem: TextPage, newItem: TextPage): Boolean {
        return oldItem.bookId == newItem.bookId
                && oldItem.chapterId == newItem.chapterId
                && oldItem.index == newItem.index
                && oldItem.viewType == newItem.viewType
                && oldItem.lineSize == newItem.lineSize
                && oldItem.startPos == newItem.startPos
                && oldItem.endPos == newItem.endPos
                && oldItem.isEndPage == newItem.isEndPage
                && oldItem.textChapter.isWaitFree == newItem.textChapter.isWaitFree
                && oldItem.textChapter.needWaitFree == newItem.textChapter.needWaitFree
                // A waiting chapter fetched again is drawn again, its lock counting the time the server has left.
                && (newItem.textChapter.isWaitFree == 0 || oldItem.textChapter === newItem.textChapter)
    }

    override fun areContentsTheSame(oldItem: TextPage, newItem: TextPage): Boolean {
        // Offsets count as equal when their difference, after toInt, lies in -4..4. For example,
        // 100 and 104 match, but 100 and 105 do not, so that page is rebound.
        return oldItem.text.length == newItem.text.length
                && oldItem.chapterIndex == newItem.chapterIndex
                && oldItem.index == newItem.index
                && ((oldItem.offset - newItem.offset).toInt() in -4..4)// small offset differences count as unchanged
    }
}
