package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * 弹窗销毁事件，记录弹窗可见时长。
 *
 * @property visibleDurations 弹窗可见时长。
 */
@Keep
data class DialogDismissEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,
    val visibleDurations: Long
) : Event()
