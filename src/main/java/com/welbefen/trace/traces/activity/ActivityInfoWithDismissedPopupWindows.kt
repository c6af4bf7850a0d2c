/*
 * Copies an ActivityInfo so that dismissedPopupWindows holds exactly the list given at
 * construction, discarding whatever list was there before.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.PopupWindowInfo

class ActivityInfoWithDismissedPopupWindows(private val dismissedWins: List<PopupWindowInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(info: ActivityInfo): ActivityInfo {
        return info.copy(dismissedPopupWindows = dismissedWins)
    }
}
