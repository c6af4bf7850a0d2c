/*
 * Sizes Fresco's decoded-bitmap memory cache from the app's per-process memory class, with small
 * tiers for constrained devices.
 */
package app.image

import android.app.ActivityManager
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams

class BitmapMemoryCacheParamsSupplier(val activityManager: ActivityManager) : Supplier<MemoryCacheParams> {
    /**
     * The cache holds at most 256 entries, and the other three limits stay at Integer.MAX_VALUE.
     */
    override fun get(): MemoryCacheParams = MemoryCacheParams(
        computeMemoryCacheSize(), 256, Integer.MAX_VALUE,
        Integer.MAX_VALUE, Integer.MAX_VALUE
    )

    fun computeMemoryCacheSize(): Int {
        val maxMemory = (1048576 * activityManager.memoryClass).coerceAtMost(Integer.MAX_VALUE)
        // With memoryClass 48 (50331648 bytes), the result is 6 MiB. With 192, a fifth is 40265318
        // bytes, so the result is capped at 20 MiB.
        return if (maxMemory < 33554432) 4194304 else if (maxMemory < 67108864) 6291456 else 20971520.coerceAtMost(maxMemory / 5)
    }

}
