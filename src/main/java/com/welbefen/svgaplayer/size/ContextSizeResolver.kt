package com.welbefen.svgaplayer.size

import android.content.Context

/** The display's size, for requests whose target is no view. */
data class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        return PixelSize(metrics.widthPixels, metrics.heightPixels)
    }
}
