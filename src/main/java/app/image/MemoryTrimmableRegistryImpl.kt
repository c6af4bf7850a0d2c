/*
 * Relays Android memory-pressure callbacks to every MemoryTrimmable that Fresco registers. One
 * lock guards the set both for registration and while trims run. The trim type passed on depends
 * on whether Trackers reports the app as in the background.
 */
package app.image

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import com.valvovia.tracker.Trackers
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry
import java.util.HashSet

class MemoryTrimmableRegistryImpl : MemoryTrimmableRegistry, ComponentCallbacks2 {
    val lock = Any()
    /**
     * Because this is a set, registering the same trimmable twice is a no-op.
     */
    val trimmables = HashSet<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(lock) {
            trimmables.add(trimmable)
        }
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(lock) {
            trimmables.remove(trimmable)
        }
    }

    override fun onTrimMemory(level: Int) {
        // Levels below MODERATE are ignored. For example, RUNNING_LOW (10) does nothing, while
        // COMPLETE (80) triggers a full trim.
        if (level < ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            return
        }
        onLowMemory()
    }

    override fun onLowMemory() {
        val trimType = if (Trackers.isBackground) {
            MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
        } else {
            MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
        }
        // Trims run while the lock is held, so a register or unregister call on another thread
        // waits until every trim finishes.
        synchronized(lock) {
            for (t in trimmables) {
                t.trim(trimType)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

}
