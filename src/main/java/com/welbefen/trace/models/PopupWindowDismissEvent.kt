/*
 * Event recorded when a popup window is dismissed, adding its visible duration to the shared scene
 * and session fields.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * eventTime defaults to wall-clock milliseconds taken when the object is built.
 */
@Keep
data class PopupWindowDismissEvent internal constructor(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,

    val visibleDurations: Long
) : Event()
