/*
 * Event for an app launch. eventTime defaults to the wall-clock millis at construction, and both
 * parent scene fields default to null.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class AppLaunchEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val sessionId: Long,
    override val parentSceneId: Long? = null,
    override val parentSceneName: String? = null
) : Event()
