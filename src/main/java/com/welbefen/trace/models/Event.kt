/*
 * Sealed root of analytics events, each carrying time, scene, parent scene and session fields.
 */
package com.welbefen.trace.models

import androidx.annotation.Keep

/**
 * 分析事件
 */
@Keep
sealed class Event{
    abstract val eventTime:Long
    abstract val sceneId:Long
    abstract val sceneName:String
    /**
     * Nullable here, but the shown subclasses narrow it to non-null.
     */
    abstract val parentSceneId:Long?
    abstract val sessionId:Long
    abstract val parentSceneName:String?
}
