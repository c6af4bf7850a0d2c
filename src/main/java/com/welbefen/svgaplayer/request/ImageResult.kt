package com.welbefen.svgaplayer.request

import com.opensource.svgaplayer.SVGADrawable
import com.welbefen.svgaplayer.decode.DataSource
import com.welbefen.svgaplayer.memory.MemoryCache

/**
 * Sealed, so every result subtype lives in this package and a when over results can be exhaustive.
 */
sealed class ImageResult {

    /** 当前请求的对象 */
    abstract val request: SvgaRequest

    /**
     * 要显示的 [SVGADrawable]。
     */
    abstract val drawable: SVGADrawable


    /**
     * 一些与加载请求元数据相关的信息。
     *
     * @param memoryCacheKey 用于 [MemoryCache] 的缓存键，可能为 null。
     * @param isSampled 图像是否经过采样。
     * @param dataSource 此映像的来源。
     */
    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource
    )
}
