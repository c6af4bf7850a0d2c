/*
 * Event for an activity resume. eventTime defaults to the wall-clock millis at construction, and
 * the parent scene may be null.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ActivityResumeEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long?,
    override val sessionId: Long,
    override val parentSceneName: String?
) : Event()
