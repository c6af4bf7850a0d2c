package com.welbefen.svgaplayer.target

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView

/** Shows the result in an [SVGAImageView] and plays it; an error or a clear empties the view. */
data class SVGAImageViewTarget(override val view: SVGAImageView) : ViewTarget {

    override fun onSuccess(result: SVGADrawable) {
        view.setImageDrawable(result)
        view.startAnimation()
    }

    override fun onError() = clear()

    override fun onClear() = clear()

    private fun clear() {
        view.stopAnimation()
        view.setImageDrawable(null)
    }
}
