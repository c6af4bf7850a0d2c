package com.valvovia.readbook.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import model.TextPage

/**
 * If any field in areItemsTheSame differs, including the wait-free state, DiffUtil treats the page
 * as a different item, not an updated one.
 */
object ReadItemDiffCallback : DiffUtil.ItemCallback<TextPage>() {
    override fun areItemsTheSame(oldItem: TextPage, newItem: TextPage): Boolean {
        return oldItem.bookId == newItem.bookId
                && oldItem.chapterId == newItem.chapterId
                && oldItem.index == newItem.index
                && oldItem.viewType == newItem.viewType
                && oldItem.lineCount == newItem.lineCount
                && oldItem.startPos == newItem.startPos
                && oldItem.endPos == newItem.endPos
                && oldItem.isEndPage == newItem.isEndPage
                && oldItem.chapterInfo.isWaitFree() == newItem.chapterInfo.isWaitFree()
                && oldItem.chapterInfo.needWaitFree == newItem.chapterInfo.needWaitFree
    }

    override fun areContentsTheSame(oldItem: TextPage, newItem: TextPage): Boolean {
        return oldItem.text.length == newItem.text.length
                && oldItem.chapterIndex == newItem.chapterIndex
                && oldItem.pageIndex == newItem.pageIndex
                && ((oldItem.offset - newItem.offset).toInt() in -4..4)// small offset differences count as unchanged
    }
}
