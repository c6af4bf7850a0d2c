/*
 * Sends a book's auto-unlock status to the unlock API's setAutoUnlock call and returns its
 * response unchanged.
 */
package com.valvovia.canread.read

import api.BookUnlockApi
import com.valvovia.canread.net.service.AutoUnLockGetModel
import com.valvovia.readbook.data.entities.Book
import com.welbefen.network.BaseModel

/** [ReaderViewModel.applyUnlockStatus] 的网络请求。 */
public suspend fun BookUnlockApi.applyUnlockStatus(book: Book, status: Int): BaseModel<Any> {
    val bookId = book.mId
    // The status is passed through as given.
    val arg = AutoUnLockGetModel(bookId, status)
    return setAutoUnlock(arg)
}
