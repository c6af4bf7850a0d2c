/*
 * Caches chapters on disk as one link in a producer chain. produce answers from disk when the
 * context is readable. On a miss it passes the request to the next producer, wrapped in a
 * DiskConsumer, and that wrapper saves whatever comes back before passing it on. Both paths use
 * the companion save and load, keyed by ChapterDataFetcher.cacheKey.
 */
package com.valvovia.readbook.pipeline

import com.valvovia.readbook.data.entities.Chapter
import com.valvovia.readbook.data.entities.ChapterInfo
import logging.Logger

/**
 * 磁盘生产者 - 负责从磁盘获取数据
 * @param nextProducer 下一级生产者
 */
class DiskProducer(private val nextProducer: Producer<ChapterInfo>?) : Producer<ChapterInfo> {
    companion object {
        /**
         * The model is stored under the cache key plus "_model", so load has to use the same
         * suffix.
         */
        fun save(chapter: Chapter, chapterInfo: ChapterInfo) {
            val key = ChapterDataFetcher.cacheKey(chapter.bookId, chapter.chapterId)
            chapterInfo.clearDisposableData()
            // The content and the model are stored under separate keys. The model is saved with
            // content and title blanked.
            BookDiskHelp.saveChapterContent(key, chapterInfo.content)
            // 正文单独保存，模型中不再保存
            BookDiskHelp.saveChapterInfo("${key}_model", chapterInfo.copy(content = "", title = ""))
        }

        fun load(chapter: Chapter): ChapterInfo? {
            val key = ChapterDataFetcher.cacheKey(chapter.bookId, chapter.chapterId)
            // Both stored parts are needed: if either the content or the model is missing, load
            // returns null and produce treats it as a miss.
            val idfContent = BookDiskHelp.readDecryptedContent(key) ?: return null
            val chapterInfo = BookDiskHelp.readChapterInfo("${key}_model") ?: return null
            // The title is not restored, so it stays empty as saved.
            chapterInfo.content = idfContent
            return chapterInfo
        }
    }

    override fun produce(context: FetchContext, consumer: Consumer<ChapterInfo>) {
        // 如果可读操作，尝试从磁盘获取
        if (context.readable) {
            val data = load(context.chapter)
            if (data != null) {
                Logger.debug(
                    "ChapterDataFetcher",
                    "Disk Produce: ${context.book.mId}, ${context.chapter.chapterId}"
                )
                context.source = FetchContext.SOURCE_DISK
                consumer.consume(context, data)
                return
            }
        }

        // 如果下一级生产者存在，则从下一级获取数据，并由磁盘消费者写入缓存
        nextProducer?.produce(context, DiskConsumer(consumer))
    }

    class DiskConsumer(private val nextConsumer: Consumer<ChapterInfo>) :
        Consumer<ChapterInfo> {
        override fun consume(context: FetchContext, data: ChapterInfo?) {
            // Saves only when writes are still allowed and a chapter arrived;
            // NetworkProducer.deliver may clear writable for locked content before this runs. A
            // null result is forwarded unchanged.
            if (context.writable && data != null) {
                Logger.debug(
                    "ChapterDataFetcher",
                    "Disk Consume: ${context.book.mId}, ${context.chapter.chapterId}"
                )
                DiskProducer.save(
                    context.chapter,
                    data
                )
            }
            nextConsumer.consume(context, data)
        }
    }
}
