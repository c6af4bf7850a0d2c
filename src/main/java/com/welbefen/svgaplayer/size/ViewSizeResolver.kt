/*
 * Resolves the request size from the view. When the view has no usable size yet, it suspends on a
 * layout-change listener, which is removed once it resumes or is cancelled.
 */
package com.welbefen.svgaplayer.size

import android.view.View
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The view's size less its padding, once it has been laid out: until then [size] waits for the
 * view's next layout.
 */
data class ViewSizeResolver(val view: View) : SizeResolver {

    override suspend fun size(): Size {
        laidOutSize()?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // A layout that still leaves no room inside the padding is ignored, and the
                    // listener keeps waiting.
                    val size = laidOutSize() ?: return
                    view.removeOnLayoutChangeListener(this)
                    if (continuation.isActive) continuation.resume(size)
                }
            }
            view.addOnLayoutChangeListener(listener)
            // Without this, a cancelled request would leave the listener on the view.
            continuation.invokeOnCancellation { view.removeOnLayoutChangeListener(listener) }
        }
    }

    private fun laidOutSize(): PixelSize? {
        val width = view.width - view.paddingLeft - view.paddingRight
        val height = view.height - view.paddingTop - view.paddingBottom
        // For example, a 300x200 view with 16 px padding on each side gives 268x168.
        return if (width > 0 && height > 0) PixelSize(width, height) else null
    }
}
