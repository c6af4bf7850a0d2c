/*
 * Returns a copy of the ActivityInfo whose showingPopupWindows is the captured list in full,
 * dropping the previously stored windows.
 */
package com.welbefen.trace.traces.activity

import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.PopupWindowInfo

class ActivityInfoWithShowingPopupWindows(private val showingWins: List<PopupWindowInfo>) :
    (ActivityInfo) -> ActivityInfo {
    override fun invoke(info: ActivityInfo): ActivityInfo {
        return info.copy(showingPopupWindows = showingWins)
    }
}
