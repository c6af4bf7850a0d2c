package com.welbefen.trace.traces.activity

import android.app.Activity

/** True while [activity] is the very instance the trace currently holds a reference to. */
class IsActivityReferenced(
    private val owner: ActivityLifeTrace,
    private val activity: Activity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Identity check, not equals; false when no reference is set or it was cleared.
        return owner.activityReference?.get() === activity
    }
}
