/*
 * A strong cache that holds nothing: get always returns null, and set and trimMemory do nothing.
 * It is exposed as one shared instance.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2

internal class NoopStrongMemoryCache : StrongMemoryCache {

  override fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue? = null

  override fun set(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean) {
  }

  companion object {
    val instance = NoopStrongMemoryCache()
  }

  override fun trimMemory(level: Int) {
  }
}
