/*
 * Keeps book reading records in the app database, scoped to one user id. The id is read lazily
 * from LoginStorage and cached. switchUser and resetRecord change the id and clear the in-memory
 * lastBookId and recordCount, which saveRecord uses to skip repeat lookups and to track how many
 * records the user has. saveRecord runs asynchronously on Coroutine, while getBookRecord queries
 * the database on the calling thread.
 */
package com.valvovia.readbook.pipeline

import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.getAppDatabase
import com.valvovia.readbook.help.coroutine.Coroutine
import com.valvovia.user.LoginStorage
import kotlinx.coroutines.flow.Flow

object BookRecordManager {

    private var cachedUserId = -1L

    // Loads the logged-in uid on first access
    private var userId: Long
        get() {
            if (cachedUserId < 0) {
                cachedUserId = LoginStorage.uid
            }
            return cachedUserId
        }
        set(value) {
            cachedUserId = value
        }

    private var lastBookId = -1L

    private var recordCount = -1

    suspend fun clearAllRecords(){
        getAppDatabase().bookDao().clearAll()
    }

    fun getBookListFlow(): Flow<List<Book>> {
        return getAppDatabase().bookDao().observeByUser(userId)
    }

    fun getBookRecord(book: Book): Book {
        return getAppDatabase().bookDao().getBook(book.mId, userId) ?: book
    }

    fun switchUser(uid: Long) {
        if (cachedUserId != uid) {
            cachedUserId = uid
            lastBookId = -1L
            recordCount = -1
        }
    }

    fun resetRecord(){

        userId = -1
        lastBookId = -1
        recordCount = -1
    }

    fun saveRecord(book: Book) {
        Coroutine.launch {
            book.userId = userId
            // A new row is inserted only when this book differs from the last one saved and has no
            // row for this user. Otherwise the existing row is updated.
            if (lastBookId != book.mId
                && (getAppDatabase().bookDao().getBook(book.mId, userId) == null)) {
                lastBookId = book.mId
                getAppDatabase().bookDao().insert(book)
                if (recordCount < 0) {
                    // The count is loaded from the database once and then incremented on each
                    // insert. Once it goes above 100, it is set back to 100 and deleteByUser is
                    // called.
                    recordCount = getAppDatabase().bookDao().countByUser(userId) ?: 0
                } else {
                    recordCount += 1
                }
                if (recordCount > 100) {
                    recordCount = 100
                    getAppDatabase().bookDao().deleteByUser(userId)
                }
            } else {
                lastBookId = book.mId
                getAppDatabase().bookDao().update(book)
            }
        }
    }

}
