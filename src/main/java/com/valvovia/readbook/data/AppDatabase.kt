/*
 * Room database exposing DAOs for books, tracks and shelves, built through the companion's build
 * function.
 */
package com.valvovia.readbook.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valvovia.readbook.data.dao.BookDao
import com.valvovia.readbook.data.dao.ShelfDao
import com.valvovia.readbook.data.dao.TrackDao
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao
    abstract fun trackDao(): TrackDao
    abstract fun shelfDao(): ShelfDao

    companion object {
        // Schema 1 -> 2: adds the discountInfo column to Book
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable, so existing rows get NULL.
                database.execSQL("ALTER TABLE Book ADD COLUMN discountInfo TEXT NULL")
            }
        }

        /**
         * Version 1 upgrades in place; other version gaps drop and recreate the tables, losing
         * their data.
         */
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "Fanread.db")
                .fallbackToDestructiveMigration().addMigrations(MIGRATION_1_2).build()
    }

}
