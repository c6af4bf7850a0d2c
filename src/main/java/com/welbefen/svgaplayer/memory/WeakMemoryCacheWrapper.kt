/*
 * Presents a weak cache as a strong cache whose lookups always return null and whose set and
 * trimMemory do nothing.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2

internal class WeakMemoryCacheWrapper(
    private val weakMemoryCache: WeakMemoryCache,
) : StrongMemoryCache {

  override fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue? {
    return null
  }

  override fun set(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean) {
  }

  override fun trimMemory(level: Int) {
  }
}
