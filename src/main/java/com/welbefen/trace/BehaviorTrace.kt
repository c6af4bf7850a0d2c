/*
 * Holds process-wide trace state: atomic references to the Application and an ActivityLifeTrace
 * callback, plus a lazily built single-thread executor. getIdName resolves a view id to
 * "R.id.<entry>" through the stored Application, and isActivityRegistered only checks whether the
 * callback has been set.
 */
package com.welbefen.trace

import android.app.Application
import com.welbefen.trace.traces.activity.ActivityLifeTrace
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

object BehaviorTrace {

    @PublishedApi
    internal val activityCallback: AtomicReference<ActivityLifeTrace> = AtomicReference<ActivityLifeTrace>()

    /**
     * Built on first access; its single thread runs submitted tasks one at a time, in the order
     * they were submitted.
     */
    val backgroundExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    @PublishedApi
    internal val application = AtomicReference<Application>(null)

    fun getIdName(id: Int): String? {
        val app: Application = application.get() ?: return null
        // -1 means the view has no id
        if (id == -1) return null
        return try {
            "R.id." + app.resources.getResourceEntryName(id)
        } catch (t: Throwable) {
            // ignore
            null
        }
    }

    fun isActivityRegistered(): Boolean {
        return activityCallback.get() != null
    }
}
