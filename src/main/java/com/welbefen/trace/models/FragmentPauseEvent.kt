/*
 * Scene event carrying how long a fragment was visible, tied to its parent scene and session.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * When eventTime is not passed, it takes the wall-clock milliseconds at construction.
 */
@Keep
data class FragmentPauseEvent(
    override val eventTime: Long = System.currentTimeMillis(),

    override val sceneId: Long,
    override val sceneName: String,
    val visibleDuration: Long,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String


): Event()
