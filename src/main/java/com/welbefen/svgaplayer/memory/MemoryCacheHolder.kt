/*
 * Groups the strong cache, the weak cache and the reference counter, and defines the value type
 * that both caches' lookups return.
 */
package com.welbefen.svgaplayer.memory

import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import app.video.VideoCallback

class MemoryCacheHolder(
    val strongMemoryCache: StrongMemoryCache,
    val weakMemoryCache: WeakMemoryCache,
    val referenceCounter: VideoCallback,
) {
  interface MemoryCacheValue {
    val entity: f_2

    val isSampled: Boolean
  }
}
