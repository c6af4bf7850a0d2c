/*
 * Room access to the shelf_books table, scoped by userId: pages of rows ordered newest readTime
 * first, REPLACE inserts, and deletes of a whole shelf or of single books. The two @Transaction
 * helpers chain the simpler queries, so the delete-then-insert of replaceNovels and the per-book
 * deletes each commit as one unit.
 */
package com.valvovia.readbook.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valvovia.readbook.data.entities.LibsItem

/**
 * getShelfPage pages by 25, so page 2 skips 50 rows and returns rows 51 to 75 of that user's
 * shelf.
 */
@Dao
interface ShelfDao {
    /**
     * 获取书架数据
     */
    @Query("select * from shelf_books where userId = :userId order by readTime desc limit 25 offset :page*25")
    fun getShelfPage(userId: Long, page: Long): List<LibsItem>

    /**
     * 插入或更新书籍Book
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(novels: List<LibsItem>)

    /**
     * 清空用户的书架
     */
    @Query("delete from shelf_books where userId = :userId")
    suspend fun deleteByUser(userId: Long)

    /**
     *  更新书架数据
     */
    @Transaction
    suspend fun replaceNovels(userId: Long, novels: List<LibsItem>) {
        // Deleting first drops books missing from the new list; an empty novels list therefore
        // leaves the user's shelf empty.
        this.deleteByUser(userId)
        this.insertAll(novels)
    }

    @Transaction
    suspend fun deleteBook(userId: Long, novels: List<LibsItem>) {
        // One delete query runs per item, using only each item's bookId together with the userId
        // argument.
        novels.forEach {
            this.deleteBook(userId, it.bookId)
        }
    }

    @Query("delete from shelf_books where userId = :userId and bookId = :bookId")
    suspend fun deleteBook(userId: Long, bookId: Long)

}
