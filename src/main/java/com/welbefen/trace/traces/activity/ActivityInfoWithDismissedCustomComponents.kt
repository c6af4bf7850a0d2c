/*
 * Sets invisibleCustomComponents on a copy of the ActivityInfo to the captured list, replacing the
 * old value rather than appending to it.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.CustomComponentInfo

class ActivityInfoWithDismissedCustomComponents(private val infos: List<CustomComponentInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(it: ActivityInfo): ActivityInfo {
        return it.copy(invisibleCustomComponents = infos)
    }
}
