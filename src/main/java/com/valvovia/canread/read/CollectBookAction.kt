/*
 * Action that marks a book as collected, runs the supplied callback, shows a long toast and posts
 * a BookAddedEvent with the book's id.
 */
package com.valvovia.canread.read

import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.valvovia.util.ToastHelper
import v1.BookAddedEvent
import org.greenrobot.eventbus.EventBus

class CollectBookAction(private val book: Book, private val function: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        // The flag is set before the callback runs, so the callback already sees isCollect as 1.
        book.isCollect = 1
        function()
        ToastHelper.showLong(R.string.df)
        EventBus.getDefault().post(BookAddedEvent(book.mId, true))
    }
}
