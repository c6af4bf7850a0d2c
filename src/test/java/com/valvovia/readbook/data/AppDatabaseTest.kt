/*
 * Exercises the book, track and shelf DAOs from appDatabase(), with each test body run to
 * completion on Dispatchers.IO through the io helper.
 */
package com.valvovia.readbook.data

import app.track.Track2
import com.blankj.utilcode.util.Utils
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.LibsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The store and read rules of the Room DAOs, on the app's own database file. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    // CanreadApp does this in attachBaseContext; the plain Application here does not.
    @Before
    fun setUp() = Utils.init(RuntimeEnvironment.getApplication())

    /**
     * Blocks the calling thread until block has finished on the IO dispatcher, then returns its
     * value, so the DAO calls run on an IO thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun booksAreKeptPerUserAndTrimmedOldestFirst() = io {
        val dao = appDatabase().bookDao()
        dao.insert(Book(title = "A", bookId = 1, userId = 7, durChapterTime = 10), Book(title = "B", bookId = 2, userId = 7, durChapterTime = 30))
        // Inserting the same bookId and userId again replaces the row: title and durChapterId now
        // come from this second insert.
        dao.insert(Book(title = "A2", bookId = 1, userId = 7, durChapterTime = 20, durChapterId = 5))
        assertEquals("A2", dao.getBook(1, 7)!!.title)
        assertEquals(5L, dao.getBook(1, 7)!!.durChapterId)
        assertNull(dao.getBook(1, 8))
        // Book 2 has the later durChapterTime, 30 against A2's 20, so it is the latest read.
        assertEquals(2L, dao.getLatestReadBookId())
        // Another user's older book neither shields user 7's oldest nor goes with it.
        dao.insert(Book(title = "C", bookId = 3, userId = 8, durChapterTime = 5))
        // User 7 has books at times 20 and 30, and only the older one, book 1, goes, leaving one.
        // User 8's book C, at 5, stays.
        dao.deleteByUser(7)
        assertNull(dao.getBook(1, 7))
        assertEquals(1, dao.countByUser(7))
        assertEquals(1, dao.countByUser(8))
    }

    @Test
    fun tracksKeepTheNewestAndDeleteByIds() = io {
        val dao = appDatabase().trackDao()
        (1L..6L).forEach { dao.insert(Track2(it, "{\"n\":$it}")) }
        // Keeps the four highest ids, 6 down to 3, and drops 1 and 2. getAll lists the highest id
        // first.
        dao.deleteLast(4)
        assertEquals(listOf(6L, 5L, 4L, 3L), dao.getAll().map { it.id })
        dao.deleteById(6)
        dao.deleteAll(listOf(3L, 4L))
        assertEquals(listOf(5L), dao.getAll().map { it.id })
        assertEquals(1, dao.count())
    }

    @Test
    fun shelfPagesAreZeroBasedAndReplacedWhole() = io {
        val dao = appDatabase().shelfDao()
        val books = (1L..30L).map { LibsItem(it, "b$it", null, 0, 0, it.toInt(), page = 1, hasMore = 0, userId = 3) }
        dao.insertAll(books)
        // Page 0 holds twenty-five rows, books 30 down to 6, and page 1 holds the remaining five,
        // so page numbers start at 0.
        assertEquals((30L downTo 6L).toList(), dao.getShelfPage(3, 0).map { it.bookId })
        assertEquals((5L downTo 1L).toList(), dao.getShelfPage(3, 1).map { it.bookId })
        // All thirty of user 3's rows give way to just the two passed in.
        dao.replaceNovels(3, books.take(2))
        assertEquals(listOf(2L, 1L), dao.getShelfPage(3, 0).map { it.bookId })
        dao.deleteBook(3, books.take(1))
        assertEquals(listOf(2L), dao.getShelfPage(3, 0).map { it.bookId })
    }
}
