package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * 自定义页面创建事件。
 *
 * @property sceneName 当前页面名称。
 * @property extraInfo 可选的补充信息。
 */
@Keep
data class CustomCreateEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,
    val extraInfo: String? = null
) : Event()
