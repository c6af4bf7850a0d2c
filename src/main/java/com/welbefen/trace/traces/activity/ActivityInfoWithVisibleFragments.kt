/*
 * Sets visibleFragments on a copy of the ActivityInfo to the constructor's list, overwriting the
 * previous value instead of extending it.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.FragmentInfo

class ActivityInfoWithVisibleFragments(private val visibleFragments: List<FragmentInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(it: ActivityInfo): ActivityInfo {
        return it.copy(visibleFragments = visibleFragments)
    }
}
