package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * 自定义页面恢复事件。
 *
 * @property sceneName 当前页面名称。
 */
@Keep
data class CustomResumeEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String
) : Event()
