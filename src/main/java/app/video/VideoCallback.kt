/*
 * Callback contract for SVGA video entities, made of a handling filter, a start notice and a
 * validity result.
 */
package app.video

import com.opensource.svgaplayer.SVGAVideoEntity

interface VideoCallback {
    fun shouldHandle(videoEntity: SVGAVideoEntity): Boolean
    fun onStart(videoEntity: SVGAVideoEntity)
    fun onResult(videoEntity: SVGAVideoEntity, isValid: Boolean)
}
