/*
 * Event recorded when a popup window is shown, carrying the scene and session fields plus optional
 * extra info.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * The constructor is internal, so only this module builds instances, and eventTime defaults to
 * wall-clock milliseconds.
 */
@Keep
data class PopupWindowShowEvent internal constructor(
    override val eventTime: Long = System.currentTimeMillis(),
    override val sceneId: Long,
    override val sceneName: String,
    override val parentSceneId: Long,
    override val sessionId: Long,
    override val parentSceneName: String,

    val extraInfo: String? = null,
) : Event()
