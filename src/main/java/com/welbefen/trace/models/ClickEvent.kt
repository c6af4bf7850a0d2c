/*
 * Event for a click that carries its ClickInfo. Unlike the resume and launch events, the parent
 * scene id and name here must be non-null.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

@Keep
data class ClickEvent(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,
    val clickInfo: ClickInfo
): Event()
