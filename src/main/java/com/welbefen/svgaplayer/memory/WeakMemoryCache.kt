/*
 * Operations of the secondary cache: keyed lookup, taking entities evicted from the strong cache,
 * an oversize check, and trimming.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2

interface WeakMemoryCache {


  fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue?


  fun onEvicted(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean, size: Int)


  fun isOversized(videoEntity: f_2): Boolean

  fun trimMemory(level: Int)
}
