/*
 * Scrolls the reader's content list to a given page index, but only when built with resetPage true
 * and the index names an existing page in textPages.
 */
package com.valvovia.canread.read

import androidx.recyclerview.widget.LinearLayoutManager
import page.TextPage

internal class FinalContentScroller(private val resetPage: Boolean,
                           private val textPages: List<TextPage>,
                           private val activity: ReaderActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if(index < 0) return
        if(!resetPage) return
        val textPage = textPages.getOrNull(index) ?: return
        val readView = activity.readView
        val rcv = readView?.getContentView()
        // A first page that is not also a last page uses plain scrollToPosition; any other page
        // goes through the LinearLayoutManager with offset 0 so its top sits at the list top, and
        // a missing list does nothing.
        if (textPage.isFirstPage && !textPage.isLastPage) {
            rcv?.scrollToPosition(index)
        } else if (rcv != null) {
            val llm = rcv.layoutManager as LinearLayoutManager
            llm.scrollToPositionWithOffset(index, 0)
        }
    }
}
