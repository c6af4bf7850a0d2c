/*
 * Holds an immutable record of one activity: its name, creation time and root id, an optional link
 * to the previous activity, lifecycle times and visible duration, plus its fragments, custom
 * components, dialogs, popup windows and clicks, with each kind split into lists by state.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ActivityInfo(
    val name: String,
    val createTime: Long,
    val rootId:   Long,
    val lastActivityCreateTime: Long? = null,
    val lastActivityName: String? = null,
    val destroyTime: Long = -1,
    val resumeUpTime: Long = -1,
    val pauseUpTime: Long = -1,
    val visibleDuration: Long = 0,
    val extraInfo: String? = null,
    val visibleFragments: List<FragmentInfo> = emptyList(),
    val invisibleFragments: List<FragmentInfo> = emptyList(),
    val destroyedFragments: List<FragmentInfo> = emptyList(),
    val visibleCustomComponents: List<CustomComponentInfo> = emptyList(),
    val invisibleCustomComponents: List<CustomComponentInfo> = emptyList(),
    val destroyedCustomComponents: List<CustomComponentInfo> = emptyList(),
    val showingDialogs: List<DialogInfo> = emptyList(),
    val dismissedDialogs: List<DialogInfo> = emptyList(),
    val showingPopupWindows: List<PopupWindowInfo> = emptyList(),
    val dismissedPopupWindows: List<PopupWindowInfo> = emptyList(),
    val clickInfos: List<ClickInfo> = emptyList()
)
