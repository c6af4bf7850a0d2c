/*
 * Returns the ActivityInfo copied with dismissedDialogs set to the captured list, so repeated
 * calls with one instance give equal results.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.DialogInfo

class ActivityInfoWithDismissedDialogs(private val dismissedDialog: List<DialogInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(info: ActivityInfo): ActivityInfo {
        return info.copy(dismissedDialogs = dismissedDialog)
    }
}
