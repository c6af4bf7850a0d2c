package com.welbefen.svgaplayer.memory

import android.content.ComponentCallbacks2
import com.opensource.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Holds the entities evicted from the strong cache by weak reference, so one that a view still
 * shows is found again until the garbage collector takes it.
 */
internal class RealWeakMemoryCache : WeakMemoryCache {

    private val cache = HashMap<MemoryCache.Key, WeakValue>()

    private var operationsSinceCleanUp = 0

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCacheHolder.MemoryCacheValue? {
        val value = cache[key] ?: return null
        val entity = value.entity.get()
        if (entity == null) cache.remove(key)
        cleanUpIfNecessary()
        return entity?.let { StrongValue(it, value.isSampled) }
    }

    @Synchronized
    override fun onEvicted(key: MemoryCache.Key, videoEntity: SVGAVideoEntity, isSampled: Boolean, size: Int) {
        cache[key] = WeakValue(WeakReference(videoEntity), isSampled)
        cleanUpIfNecessary()
    }

    /** Weak references cost nothing to keep, so no entity is too large. */
    override fun isOversized(videoEntity: SVGAVideoEntity): Boolean = false

    @Synchronized
    override fun trimMemory(level: Int) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            cleanUp()
        }
    }

    private fun cleanUpIfNecessary() {
        if (operationsSinceCleanUp++ >= CLEAN_UP_INTERVAL) cleanUp()
    }

    /** Drops the keys whose entity was collected. */
    private fun cleanUp() {
        operationsSinceCleanUp = 0
        cache.values.removeAll { it.entity.get() == null }
    }

    private class WeakValue(val entity: WeakReference<SVGAVideoEntity>, val isSampled: Boolean)

    private class StrongValue(
        override val entity: SVGAVideoEntity,
        override val isSampled: Boolean,
    ) : MemoryCacheHolder.MemoryCacheValue

    private companion object {
        const val CLEAN_UP_INTERVAL = 10
    }
}
