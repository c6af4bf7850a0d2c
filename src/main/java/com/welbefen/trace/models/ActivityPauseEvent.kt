/*
 * Records an activity pause as an Event with its scene, parent scene and session ids plus the
 * visible duration; eventTime defaults to wall-clock milliseconds at construction.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ActivityPauseEvent(override val eventTime: Long = System.currentTimeMillis(),
                              override val sceneId: Long,
                              override val sceneName: String,
                              val visibleDuration: Long,
                              override val parentSceneId: Long?,
                              override val sessionId: Long,
                              override val parentSceneName: String?
) : Event()
