/*
 * Function object producing an ActivityInfo copy whose invisibleFragments is the captured list,
 * with all other fields carried over unchanged.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.FragmentInfo

class ActivityInfoWithInvisibleFragments(private val invisibleFragments: List<FragmentInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(it: ActivityInfo): ActivityInfo {
        return it.copy(invisibleFragments = invisibleFragments)
    }
}
