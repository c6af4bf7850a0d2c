package com.welbefen.svgaplayer.size

/** The size a movie is requested at: [PixelSize] or [OriginalSize]. */
sealed class Size

/** A size in pixels. */
data class PixelSize(val width: Int, val height: Int) : Size()

/** The movie's own size. */
object OriginalSize : Size() {
    override fun toString() = "OriginalSize"
}
