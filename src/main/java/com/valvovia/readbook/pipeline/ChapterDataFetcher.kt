/*
 * Loads chapter text and chapter lists for the reader. A single chapter goes through a chain that
 * checks memory, then disk, then the network. Batch downloads call the network directly and then
 * store each result on disk and in memory. Chapter lists come from a three-book LRU, the network
 * or disk, and are stamped with bookId and position. Batch progress and results are posted through
 * LiveData, and an atomic flag stops two batch runs from overlapping. Unfinished chapter ids are
 * saved in config so that getBatchChapters can rebuild the pending batch.
 */
package com.valvovia.readbook.pipeline

import android.util.Log
import androidx.lifecycle.MutableLiveData
import api.BookApi
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.data.entities.ChapterInfo
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.CryptUtils
import com.welbefen.network.RetrofitManager
import java.util.concurrent.atomic.AtomicBoolean
import androidx.collection.LruCache
import com.valvovia.readbook.ChapterParser
import page.RichContent

/**
 * 统一的章节数据获取器
 * 内部维护 Network → Disk → Memory 三级流水线，所有调用方只需调用公开方法
 */
object ChapterDataFetcher {

    // ---- 核心管线（静态单例） ----
    private val pipeline = MemoryProducer(DiskProducer(NetworkProducer()))

    // ---- 章节列表状态 ----
    var fetching = AtomicBoolean(false)
        private set
    val progress = MutableLiveData<ProgressInfo?>()
    val result = MutableLiveData<LoadResult?>()

    private val memCache = LruCache<Long, List<Chapter>>(3)

    // ==================== 公开数据结构 ====================

    class ProgressInfo(val totalSize: Int, val currentSize: Int, val chapterId: Long)

    class LoadResult(
        val isDone: Boolean,
        val isFromDetail: Boolean,
        val startIndex: Int,
        val endIndex: Int
    )

    // ==================== 章节内容加载 ====================

    fun fetchChapterContent(
        readBookSource: ReadBookSource,
        book: Book,
        chapter: Chapter,
        success: (ChapterInfo?, Int) -> Unit
    ) {
        // Gets the disk modification time of this chapter's cached content in seconds; if the
        // chapter's update timestamp is newer, the cached copy is treated as possibly stale.
        val updateTs = BookDiskHelp.getLastModifiedSeconds(cacheKey(book.mId, chapter.chapterId))
        val mayExpire = chapter.updateTimeTamp > updateTs
        val isEncrypt = chapter.isContentLock
        val readable = !isEncrypt && !mayExpire

        // The cache may be read only for a chapter that is unlocked and not stale; writable is
        // cleared only for locked chapters, so stale unlocked content can still be rewritten.
        val ctx = FetchContext(readBookSource, book, chapter).apply {
            this.readable = readable
            writable = !isEncrypt
        }
        pipeline.produce(ctx, ChapterInfoCallback(success))
    }

    fun batchFetchChapterContent(bookId: Long, chapterList: List<Chapter>, isFromDetail: Boolean) {
        // Only one batch runs at a time; a second caller returns at once and posts nothing.
        if (!fetching.compareAndSet(false, true)) return

        val totalSize = chapterList.size
        // Starts with every chapter counted as outstanding and a chapterId of 0.
        progress.postValue(ProgressInfo(totalSize, totalSize, 0))
        var startIndex = chapterList.firstOrNull()?.index ?: 0
        var endIndex = chapterList.lastOrNull()?.index ?: 0

        // 已缓存或拉取成功的章节从列表中移除，剩下的即未完成的章节
        val iterator = (chapterList as ArrayList<Chapter>).iterator()
        while (iterator.hasNext()) {
            val chapter = iterator.next()
            if (!isCached(chapter)) {
                val info = NetworkProducer.fetchChapter(bookId, chapter.chapterId)
                // A null network result skips the removal below, so the chapter stays in the list
                // as unfinished.
                info?.let {
                    DiskProducer.save(chapter, it)
                    MemoryProducer.put2(chapter.bookId, chapter.chapterId, it)
                } ?: continue
            }
            iterator.remove()
            // currentSize is the count still remaining; with 10 chapters, the third success posts
            // currentSize 7.
            progress.postValue(ProgressInfo(totalSize, chapterList.size, chapter.chapterId))
        }

        // When everything is done, the stored pending-unlock state is cleared.
        if (chapterList.isEmpty()) {
            CanreadConfig.waitUnlockBookId = 0L
            CanreadConfig.waitUnlockChapterIds = ""
            result.postValue(LoadResult(true, isFromDetail, startIndex, endIndex))
        } else {
            // Saves the remaining ids comma-separated, for example "5,9", which getBatchChapters
            // parses later.
            CanreadConfig.waitUnlockChapterIds = chapterList.joinToString(",") { it.chapterId.toString() }
            result.postValue(LoadResult(false, isFromDetail, startIndex, endIndex))
        }

        fetching.set(false)
    }

    /**
     * Uses setValue, so LiveData requires this call on the main thread.
     */
    fun clearProgress() {
        progress.value = null
        result.value = null
    }

    /** The text of a content reply, decrypted with the request's [key], as paragraphs. */
    fun parseContent(book: Book, chapter: Chapter, data: ChapterInfo?, key: String): List<RichContent> =
        ChapterParser.parseChapters(book, chapter, data?.content?.let { CryptUtils.decryptAes(it, key) } ?: "")

    fun cancelPending() {
        MemoryProducer.clear()
    }

    // ==================== 章节列表 ====================

    /** 获取章节列表（可先读内存缓存，再请求网络，失败时回退到缓存与磁盘），并设置 bookId 与 index */
    suspend fun fetchChapterList(bookId: Long, readMemFirst: Boolean): List<Chapter>? {
        val chapters = realFetchChapterList(bookId, readMemFirst)
        // Null and empty lists are both reported as null.
        if (chapters.isNullOrEmpty()) return null
        // index becomes the position in the returned list, and bookId is overwritten on every
        // chapter.
        chapters.forEachIndexed { index, chapter ->
            chapter.bookId = bookId
            chapter.index = index
        }
        return chapters
    }

    private suspend fun realFetchChapterList(bookId: Long, useMemory: Boolean): List<Chapter>? {
        if (useMemory) {
            // With readMemFirst, a non-empty LRU entry is returned without touching the network.
            memCache.get(bookId)?.let { if (it.isNotEmpty()) return it }
        }
        val key = getBookKey(bookId)
        var chapters = fetchListFromNet(bookId)
        return if (chapters.isNullOrEmpty()) {
            // After a network failure, memory is tried before disk, but only if it was not already
            // checked above.
            if (!useMemory) {
                memCache.get(bookId)?.let { if (it.isNotEmpty()) return it }
            }
            BookDiskHelp.readChapterList(key)
        } else {
            // A successful fetch refreshes both the LRU and the disk copy stored under the md5
            // book key.
            memCache.put(bookId, chapters)
            BookDiskHelp.saveChapterList(key, chapters)
            chapters
        }
    }

    /**
     * Returns the reply's data, or null after logging a failed or errored request.
     */
    private suspend fun fetchListFromNet(bookId: Long): ArrayList<Chapter>? =
        RetrofitManager.requestForResult(
            BookApi::class.java,
            { getChapterList(bookId) },
            { it },
            { Log.e("ChapterDataFetcher", "getChapterList failed, ${it.code}, ${it.msg}"); null },
            error = { Log.e("ChapterDataFetcher", "getChapterList error, $it"); null }
        )?.data

    // ==================== 批量章节 ====================

    suspend fun getBatchChapters(bookId: Long): ArrayList<Chapter>? {
        if (bookId <= 0) return null
        val chapters = fetchChapterList(bookId, false)
        if (chapters.isNullOrEmpty()) return null

        // Any id that is not a number makes the whole parse fail, which yields null.
        val waitIds = try {
            CanreadConfig.waitUnlockChapterIds
                .split(',').map { it.toLong() }
        } catch (e: Exception) {
            null
        }

        return waitIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val batch = ArrayList<Chapter>()
            // The batch follows chapter-list order rather than the stored id order, and a
            // duplicated id adds its chapter twice.
            for (chapter in chapters) {
                for (id in ids) {
                    if (chapter.chapterId == id) batch.add(chapter)
                }
            }
            batch
        }
    }

    // ==================== 内部工具 ====================

    fun isCached(chapter: Chapter): Boolean =
        BookDiskHelp.hasContent(cacheKey(chapter.bookId, chapter.chapterId))

    /**
     * Hashes the decimal book id to form the disk key for that book's chapter list.
     */
    fun getBookKey(bookId: Long): String =
        CryptUtils.md5(bookId.toString())

    fun saveChapterList(book: Book, chapters: List<Chapter>) {
        BookDiskHelp.saveChapterList(getBookKey(book.mId), chapters)
    }

    /**
     * Builds the disk key for content; book 12 and chapter 345 give "12_345".
     */
    fun cacheKey(bookId: Long, chapterId: Long): String = "${bookId}_${chapterId}"

    // ==================== Consumer 适配器 ====================

    class ChapterInfoCallback(val success: (ChapterInfo?, Int) -> Unit) : Consumer<ChapterInfo> {
        /**
         * Forwards the context's source along with the data, which may be null.
         */
        override fun consume(context: FetchContext, data: ChapterInfo?) {
            success(data, context.source)
        }
    }

}
