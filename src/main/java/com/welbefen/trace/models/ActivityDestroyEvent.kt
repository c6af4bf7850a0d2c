/*
 * Records an activity's destruction: scene, parent scene and session ids, a visible duration, and
 * a timestamp that defaults to construction time.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ActivityDestroyEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long?,
    override val sessionId: Long,
    override val parentSceneName: String?,
    val visibleDuration: Long,
) : Event()
