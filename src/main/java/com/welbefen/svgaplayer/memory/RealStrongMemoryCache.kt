/*
 * Keeps video entities in a size-bounded LRU cache, weighing each entry by the size computed for
 * its entity. Every entry that leaves the LRU, whether by eviction, replacement or removal, goes
 * to the weak cache's onEvicted unless the reference counter's shouldHandle returns true for it.
 * Entities are passed to the counter's onStart before they are stored. Entities larger than the
 * whole cache never enter the LRU. trimMemory, set, clearMemory and get synchronize on the
 * instance.
 */
package com.welbefen.svgaplayer.memory

import android.content.ComponentCallbacks2
import android.util.Log
import androidx.collection.LruCache
import com.opensource.svgaplayer.SVGAVideoEntity as f_2
import com.welbefen.svgaplayer.util.Logger
import com.welbefen.svgaplayer.util.sizeOf
import app.video.VideoCallback

internal class RealStrongMemoryCache(
    private val weakMemoryCache: WeakMemoryCache,
    private val referenceCounter: VideoCallback,
    maxSize: Int,
    private val logger: Logger?,
) : StrongMemoryCache {

  private val cache = object : LruCache<MemoryCache.Key, CacheEntry>(maxSize) {
    override fun sizeOf(key: MemoryCache.Key, value: CacheEntry) = value.size

    override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: CacheEntry, newValue: CacheEntry?) {
      if (!referenceCounter.shouldHandle(oldValue.entity)) {
        weakMemoryCache.onEvicted(key, oldValue.entity, oldValue.isSampled, oldValue.size)
      }
    }
  }

  val maxSize: Int get() = cache.maxSize()

  val size: Int get() = cache.size()

  @Synchronized
  override fun trimMemory(level: Int) {
    if (logger != null && logger.level() <= Log.VERBOSE) {
      logger.log(TAG, Log.VERBOSE, "trimMemory, level=$level", null)
    }

    // At background level or above, everything is dropped. From RUNNING_LOW up to just below
    // UI_HIDDEN, the cache is cut to half its current total, so a total of 800 trims to 400. Other
    // levels change nothing.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory()
    } else if (level in ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      cache.trimToSize(size / 2)
    }
  }

  @Synchronized
  override fun set(key: MemoryCache.Key, videoEntity: f_2, isSampled: Boolean) {
    val size = videoEntity.sizeOf()
    if (size > maxSize) {
      // If remove drops an existing entry, entryRemoved handles that old entry and the new entity
      // is not passed on. Otherwise the new entity goes straight to the weak cache.
      if (cache.remove(key) == null) {
        weakMemoryCache.onEvicted(key, videoEntity, isSampled, size)
      }
      return
    }

    referenceCounter.onStart(videoEntity)
    cache.put(key, CacheEntry(videoEntity, isSampled, size))
  }

  @Synchronized
  fun clearMemory() {
    if (logger != null && logger.level() <= Log.VERBOSE) {
      logger.log(TAG, Log.VERBOSE, "clearMemory", null)
    }

    // A target of -1 is below any total, so every entry is evicted and each passes through
    // entryRemoved.
    cache.trimToSize(-1)
  }

  @Synchronized
  override operator fun get(key: MemoryCache.Key): CacheEntry? {
    return cache[key]
  }

  class CacheEntry(
      val videoEntity: f_2,
      override val isSampled: Boolean,
      val size: Int,
  ) : MemoryCacheHolder.MemoryCacheValue {
    override val entity: f_2
      get() = videoEntity
  }

  private companion object {
    private const val TAG = "RealStrongMemoryCache"
  }

}
