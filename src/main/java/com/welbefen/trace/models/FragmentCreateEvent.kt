package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * Fragment创建事件
 */
@Keep
data class FragmentCreateEvent(
    override val eventTime:Long = System.currentTimeMillis(),
    override val sceneId:Long,
    override val sceneName:String,
    override val parentSceneId:Long,
    override val sessionId:Long,
    override val parentSceneName:String,
    val extraInfo:String? = null
):Event()
