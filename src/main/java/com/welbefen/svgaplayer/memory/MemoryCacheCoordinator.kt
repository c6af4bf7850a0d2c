/*
 * Looks up a cached entry for a key, trying the strong cache first and falling back to the weak
 * cache. Each hit is reported to the reference counter through onStart before it is returned.
 */
package com.welbefen.svgaplayer.memory

import app.video.VideoCallback

internal class MemoryCacheCoordinator(
    private val referenceCounter: VideoCallback,
    private val strongMemoryCache: StrongMemoryCache,
    private val weakMemoryCache: WeakMemoryCache,
) {

  fun get(key: MemoryCache.Key?): MemoryCacheHolder.MemoryCacheValue? {
    // A null key consults neither cache.
    if (key == null) return null
    val memoryCacheValue: MemoryCacheHolder.MemoryCacheValue? = strongMemoryCache.get(key) ?: weakMemoryCache.get(key)
    memoryCacheValue?.let {
      referenceCounter.onStart(memoryCacheValue.entity)
    }
    return memoryCacheValue
  }
}
