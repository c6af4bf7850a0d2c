/*
 * Declares what a reader host must supply: load indicator control, chapter switching, the action
 * menu, adding books to the library, a size-change notice and the book source.
 */
package com.valvovia.readbook.ui

import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.welbefen.util.ProguardDefense

interface ReaderCallback : ProguardDefense {

    fun closeLoad()

    fun showLoad()

    fun changeToNextOrPrev(isNext: Boolean)

    fun showActionMenu()


    fun addToLib(onAddSucceed: () -> Unit, from: String)

    /**
     * Suspends, so it must be called from a coroutine, and the Boolean it returns is defined by
     * the implementer.
     */
    suspend fun allAddToLib(datas: List<Book>, from: String): Boolean

    fun readerViewSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)

    fun readBookSourceProvider(): ReadBookSource
}
