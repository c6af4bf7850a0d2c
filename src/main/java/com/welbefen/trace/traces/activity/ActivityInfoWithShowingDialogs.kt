/*
 * Copies an ActivityInfo with showingDialogs replaced by the captured list, so these transformers
 * can be chained in any order.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.DialogInfo

class ActivityInfoWithShowingDialogs(private val showingDialogs: List<DialogInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(info: ActivityInfo): ActivityInfo {
        return info.copy(showingDialogs = showingDialogs)
    }
}
