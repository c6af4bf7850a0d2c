/*
 * Copies an ActivityInfo with destroyedFragments swapped for the constructor's list, so an empty
 * list clears any fragments held before.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.FragmentInfo

class ActivityInfoWithDestroyedFragments(private val destroyedFragments: List<FragmentInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(it: ActivityInfo): ActivityInfo {
        return it.copy(destroyedFragments = destroyedFragments)
    }
}
