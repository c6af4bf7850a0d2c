/*
 * Room data access for the reading_books table: vararg inserts and updates, per-user delete and
 * count, a Flow of at most 100 rows for one user, and lookups of the most recently updated or read
 * row across all users. The single-row queries return null when no row matches.
 */
package com.valvovia.readbook.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.valvovia.readbook.data.entities.Book
import kotlinx.coroutines.flow.Flow

@Dao
interface BookDao {

    /**
     * Room's default conflict strategy applies here, so inserting a row whose key already exists
     * fails instead of replacing it.
     */
    @Insert
    fun insert(vararg book: Book)

    @Update
    fun update(vararg book: Book)

    /**
     * 清空用户书籍缓存
     */
    @Query("delete from reading_books where userId = :userId")
    fun deleteByUser(userId: Long)

    /**
     * 获取更新时间最晚的小说
     */
    @Query("select bookId from reading_books order by updateTimeTamp desc limit 0, 1")
    fun getLatestReadBookId(): Long?

    @Query("delete from reading_books where id > 0")
    suspend fun clearAll()

    /**
     * 获取用户的书籍数量
     */
    @Query("select count(1) from reading_books where userId = :userId")
    fun countByUser(userId: Long): Int?

    /**
     * 获取最后一次阅读的小说
     */
    @Query("select * from reading_books order by readTimeTamp desc limit 1")
    fun getLatestRead(): Book?

    /**
     * 查询用户的小说
     */
    @Query("select * from reading_books where userId = :userId limit 100")
    fun observeByUser(userId: Long): Flow<List<Book>>

    /**
     * When several rows share this bookId and userId, the one with the largest readTimeTamp is
     * returned, and null if there are none.
     */
    @Query("select * from reading_books where bookId = :bookId and userId = :userId order by readTimeTamp desc limit 1")
    fun getBook(bookId: Long, userId: Long): Book?

}
