/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), a library no registry
 * serves. An ImageView that shows the SVGADrawable it is given (a placeholder, see SVGADrawable);
 * starting and stopping the animation only records whether it plays, as no frames are drawn.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var isAnimating = false
        private set

    /** Plays the SVGADrawable set on the view; without one there is nothing to play. */
    fun startAnimation() {
        isAnimating = drawable is SVGADrawable
    }

    fun stopAnimation() {
        isAnimating = false
    }
}
