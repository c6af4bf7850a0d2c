package com.valvovia.readbook.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.track.Track2

/**
 * deleteLast(50) leaves the 50 highest ids. keep = 0 empties the table, since the subquery then
 * returns nothing.
 */
@Dao
interface TrackDao {

    @Insert
    fun insert(track: Track2)

    /**
     * Highest id first, which is the newest insert.
     */
    @Query("select * from trackers order by id desc")
    fun getAll(): List<Track2>

    /**
     * 只保留最新的 keep 条数据
     */
    @Query("delete from trackers where id not in (select id from trackers order by id desc limit :keep)")
    fun deleteLast(keep: Int)

    /**
     * 当前表/视图的总数据量
     */
    @Query("select count(1) from trackers")
    fun count(): Int?

    /**
     * 根据 ID 列表批量删除数据
     */
    @Query("delete from trackers where id in (:ids)")
    fun deleteAll(ids: List<Long>)

    /**
     * Same as deleteAll but with varargs. Calling it with no ids deletes nothing.
     */
    @Query("delete from trackers where id in (:id)")
    fun deleteById(vararg id: Long)
}
