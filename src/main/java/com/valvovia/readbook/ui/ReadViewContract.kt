/*
 * Declares the calls a reader view takes from its host: swapping page lists, toggling chapter
 * loading, switching footers, scrolling, and refreshing the coin and bonus texts.
 */
package com.valvovia.readbook.ui

import androidx.recyclerview.widget.RecyclerView
import page.TextPage

interface ReadViewContract {
    fun setContentData(data: List<TextPage>, scrollFunction: (() -> Unit)? = null)

    fun setEndFooter()

    /**
     * In VerticalReadView, commitCallback receives jumpPosition once the list is committed.
     */
    fun updateContent(
        data: List<TextPage>,
        enableLoadPre: Boolean,
        enableLoadMore: Boolean,
        jumpPosition: Int,
        resetPage: Boolean,
        commitCallback: ((Int) -> Unit)?
    )


    fun scrollToChapterStart()

    fun showEndFooter()

    fun setScrollFunction( function: () -> Unit)

    fun getContentView(): RecyclerView?

    fun finishLoadMore()

    fun updateCoins(coins: Int, bonus: Int)

    fun notifyDataSetChange()
}
