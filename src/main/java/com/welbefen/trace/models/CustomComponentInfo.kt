/*
 * Record of a custom component's lifecycle and clicks. Destroy, resume and pause times default to
 * -1, visibleDuration defaults to 0, and clickInfos starts empty.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class CustomComponentInfo(
    val name: String,
    val createTime: Long,
    val destroyTime: Long = -1,
    val resumeUpTime: Long = -1,
    val pauseUpTime: Long = -1,
    val visibleDuration: Long = 0,
    val clickInfos: List<ClickInfo> = emptyList(),
    val rootId: Long,
    val extraInfo: String? = null,
)
