/*
 * Returns a copy of the given ActivityInfo whose visibleCustomComponents is replaced outright by
 * the captured list, not merged with it.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.CustomComponentInfo

class ActivityInfoWithCustomComponents(private val infos: List<CustomComponentInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(it: ActivityInfo): ActivityInfo {
        return it.copy(visibleCustomComponents = infos)
    }
}
