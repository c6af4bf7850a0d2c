package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * 自定义页面暂停事件。
 *
 * @property sceneName 当前页面名称。
 * @property visibleDuration 页面可见时长。
 */
@Keep
data class CustomPauseEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,
    val visibleDuration: Long
) : Event()
