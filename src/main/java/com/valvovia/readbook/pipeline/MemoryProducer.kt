/*
 * Keeps recently fetched chapters in a process-wide memory cache in front of the next producer.
 * produce returns a cached chapter when reads are allowed. Otherwise it asks the next producer
 * through a MemoryConsumer, which stores the result in the same cache before passing it on.
 */
package com.valvovia.readbook.pipeline

import com.valvovia.readbook.data.entities.ChapterInfo
import logging.Logger
import androidx.collection.LruCache

/**
 * 内存生产者 - 负责从内存缓存获取数据
 * @param nextProducer 下一级生产者
 */
class MemoryProducer(
    private val nextProducer: Producer<ChapterInfo>?
) : Producer<ChapterInfo> {

    companion object {
        /**
         * It lives in the companion, so every MemoryProducer instance shares it. At most 50
         * chapters are kept, and the least recently used one is dropped first.
         */
        private val cache = LruCache<String, ChapterInfo>(50)

        fun clear() {
            cache.evictAll()
        }

        /**
         * Uses the same cacheKey as the disk layer, so a chapter has the same key in both caches.
         */
        fun put2(bookId: Long, chapterId: Long, data: ChapterInfo) {
            val key = ChapterDataFetcher.cacheKey(bookId, chapterId)
            cache.put(key, data)
        }

        fun get2(bookId: Long, chapterId: Long): ChapterInfo? {
            val key = ChapterDataFetcher.cacheKey(bookId, chapterId)
            return cache.get(key)
        }
    }

    override fun produce(context: FetchContext, consumer: Consumer<ChapterInfo>) {
        // 如果可读操作，尝试从内存获取
        if (context.readable) {
            val data = get2(context.book.mId, context.chapter.chapterId)
            if (data != null) {
                Logger.debug(
                    "ChapterDataFetcher",
                    "Memory Produce: ${context.book.mId}, ${context.chapter.chapterId}"
                )
                context.source = FetchContext.SOURCE_MEMORY
                consumer.consume(context, data)
                return
            }
        }

        // 如果下一级生产者存在，则从下一级获取数据，并由内存消费者写入缓存
        nextProducer?.produce(context, MemoryConsumer(consumer))
    }

    class MemoryConsumer(private val nextConsumer: Consumer<ChapterInfo>) :
        Consumer<ChapterInfo> {
        override fun consume(context: FetchContext, data: ChapterInfo?) {
            if (context.writable && data != null) {
                Logger.debug(
                    "ChapterDataFetcher",
                    "Memory Consume: ${context.book.mId}, ${context.chapter.chapterId}"
                )
                MemoryProducer.put2(
                    context.book.mId,
                    context.chapter.chapterId,
                    data
                )
            }
            nextConsumer.consume(context, data)
        }
    }
}
