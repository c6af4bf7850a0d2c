/*
 * Fetches a chapter from the server as the end of the chain. Each request makes a fresh random
 * 16-character key, sends it RSA-encrypted as keySign, and AES-decrypts the returned content with
 * the plain key. The same key must therefore be used for the request and for decryption. On
 * failure produce passes a null chapter downstream with source -1; on success it first decides
 * whether caches may store the chapter.
 */
package com.valvovia.readbook.pipeline

import api.BookApi
import com.valvovia.readbook.data.entities.ChapterInfo
import com.valvovia.util.CryptUtils
import com.welbefen.network.BaseModel
import com.welbefen.network.RetrofitManager
import logging.Logger

class NetworkProducer : Producer<ChapterInfo> {
    companion object {

        // 无上下文版本：只负责网络请求
        fun fetchChapter(bookId: Long, chapterId: Long): ChapterInfo? {
            val key = CryptUtils.randomString(16)
            val keySign = CryptUtils.rsaEncrypt(key)

            val model = requestChapter(null, bookId, chapterId, key, keySign)
            // apply replaces content on the returned data object and yields that object; a null
            // model or null data gives null.
            return model?.data?.apply {
                content = CryptUtils.decryptAes(content, key)
            }
        }

        // Producer版本：负责完整的网络请求流程
        fun fetchChapterInfo(context: FetchContext): ChapterInfo? {
            val bookId = context.book.mId
            val chapterId = context.chapter.chapterId
            val key = CryptUtils.randomString(16)
            val keySign = CryptUtils.rsaEncrypt(key)

            val model = requestChapter(context, bookId, chapterId, key, keySign)
            return model?.data?.apply {
                content = CryptUtils.decryptAes(content, key)
            }
        }

        // 通用的网络请求方法
        fun requestChapter(
            context: FetchContext?, // 无上下文版本为null
            bookId: Long,
            chapterId: Long,
            key: String,
            keySign: String
        ): BaseModel<ChapterInfo>? {
            // Failure responses and request errors are logged with both ids and mapped to null.
            return RetrofitManager.requestForResult(
                BookApi::class.java,
                { api ->
                    api.getChapterContent(
                        bookId,
                        chapterId,
                        keySign
                    )
                },
                { model ->
                    val chapterInfo: ChapterInfo? = model.data
                    model
                },
                { model ->
                    Logger.error("ChapterDataFetcher", "getChapterContent failed: $bookId, $chapterId，${model.code}, ${model.msg}");
                    null
                },
                null, null,
                { error ->
                    Logger.error("ChapterDataFetcher", "getChapterContent error: $bookId, $chapterId，${error}");
                    null
                }
            )
        }
    }

    override fun produce(context: FetchContext, consumer: Consumer<ChapterInfo>) {
        if (context.networkAllowed) {
            fetchChapterInfo(context)?.let { chapterInfo ->
                context.source = FetchContext.SOURCE_NETWORK
                deliver(context, consumer, chapterInfo)
                return
            }
        }
        // Reached when the network is not allowed or the fetch gave null; the wrapping cache
        // consumers skip saving a null chapter but still forward it.
        context.source = -1
        consumer.consume(context, null)
    }

    fun deliver(
        context: FetchContext,
        consumer: Consumer<ChapterInfo>,
        chapterInfo: ChapterInfo
    ) {
        Logger.debug(
            "ChapterDataFetcher",
            "Network Produce: ${context.book.mId}, ${context.chapter.chapterId}"
        )
        // 加密章节不可写入缓存
        context.writable = !chapterInfo.isContentLock() && context.writable
        consumer.consume(context, chapterInfo)
    }
}
