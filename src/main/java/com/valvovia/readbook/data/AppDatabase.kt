package com.valvovia.readbook.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valvovia.readbook.data.dao.BookDao
import com.valvovia.readbook.data.dao.ShelfDao
import com.valvovia.readbook.data.dao.TrackDao
import t0.g_2

abstract class AppDatabase : RoomDatabase() {
    abstract fun getBookDao(): BookDao
    abstract fun getChapterDao(): TrackDao
    abstract fun getShelfDao(): ShelfDao

    companion object {
        // Schema 1 -> 2: adds the discountInfo column to Book
        private val MIGRATION_1_2 = object : r0.a_2(1, 2) {
            override fun a(database: g_2) {
                // A nullable column lets existing rows stay valid with null and needs no default.
                database.A("ALTER TABLE Book ADD COLUMN discountInfo TEXT NULL")
            }
        }

        /**
         * Changing the file name would open a new, empty database instead of migrating the
         * existing one.
         */
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "Fanread.db")
                .e().b(MIGRATION_1_2).d()
    }

}
