/*
 * Snapshot of one popup window, holding its show times, its text, its clicks, its root id and its
 * dismissal values.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * When not supplied, dismissTime defaults to -1, visibleDuration to 0 and clickInfos to an empty
 * list.
 */
@Keep
data class PopupWindowInfo internal constructor(
    val name: String,
    val showTime: Long,
    val showUpTime: Long,
    val viewText: String,
    val dismissTime: Long = -1,
    val visibleDuration: Long = 0,

    val clickInfos: List<ClickInfo> = emptyList(),
    val rootId: Long,
    val extraInfo: String? = null,
)
