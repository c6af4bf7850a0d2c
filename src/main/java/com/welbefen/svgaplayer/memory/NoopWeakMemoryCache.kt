/*
 * A weak cache that keeps nothing: lookups return null, evicted entries are dropped, no entity
 * counts as oversized, and trimming does nothing.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2

internal class NoopWeakMemoryCache : WeakMemoryCache {

  companion object {
    val instance = NoopWeakMemoryCache()
  }

  override fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue? = null

  override fun onEvicted(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean, size: Int) {
  }

  override fun isOversized(videoEntity: f_2): Boolean = false

  override fun trimMemory(level: Int) {
  }
}
