/*
 * Shows a looping loading animation: an SVGA image view, 44dp square and centred, is added as the
 * only child. Its animation file is requested once at construction. The animation is started or
 * stopped whenever the container's visibility changes.
 */
package com.valvovia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils

class AppLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var loadingView: SVGAImageView

    init {
        loadingView = SVGAImageView(context)
        // The loader fills loadingView asynchronously with the asset path svga/loading.svga;
        // playback itself is driven separately by setVisibility.
        SvgaLoaderFactory.loader(loadingView.context)
            .enqueue(SvgaRequest.Builder(loadingView.context).data(RequestUtils.toUri("svga/loading.svga"))
                .target(loadingView).build())
        val size = SizeUtils.dp2px(44f)
        loadingView.layoutParams = LayoutParams(size, size, Gravity.CENTER)
        addView(loadingView)
    }

    override fun setVisibility(visibility: Int) {
        // The child animation follows the container's visibility so it runs only while shown; any
        // value other than VISIBLE, whether INVISIBLE or GONE, stops it.
        if (visibility == VISIBLE) {
            loadingView.startAnimation()
        } else {
            loadingView.stopAnimation()
        }
        super.setVisibility(visibility)
    }

}
