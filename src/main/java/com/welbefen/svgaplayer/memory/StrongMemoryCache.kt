/*
 * Defines the strong cache operations, plus a factory that picks an implementation from the size
 * limit and the weak cache's type.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.util.Logger
import app.video.VideoCallback

interface StrongMemoryCache {

  fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue?

  fun set(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean)

  fun trimMemory(level: Int)

  companion object MemoryCacheFactory {
    operator fun invoke(
        weakMemoryCache: WeakMemoryCache,
        referenceCounter: VideoCallback,
        maxSize: Int,
        logger: Logger?,
    ) = when {
      // A positive maxSize gives a real LRU cache. With 0 or less, a RealWeakMemoryCache gets
      // wrapped, and any other weak cache gets the no-op instance.
      maxSize > 0 -> RealStrongMemoryCache(weakMemoryCache, referenceCounter, maxSize, logger)
      weakMemoryCache is RealWeakMemoryCache -> WeakMemoryCacheWrapper(weakMemoryCache)
      else -> NoopStrongMemoryCache.instance
    }
  }
}
