/*
 * Scene event marking a fragment's resume, linked to its parent scene and session.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * Unlike the pause event, it carries no duration, and eventTime defaults to construction time.
 */
@Keep
data class FragmentResumeEvent(
    override val eventTime: Long = System.currentTimeMillis(),

    override val sceneId: Long,

    override val sceneName: String,

    override val parentSceneId: Long,


    override val sessionId: Long,
    override val parentSceneName: String
): Event()
