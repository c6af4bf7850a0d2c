/*
 * Supplies a pull-up load-more footer for SmartRefreshLayout that plays an SVGA loading animation.
 * The animation file is requested as soon as the view is built. The layout's state callbacks start
 * playback when a pull-up begins from idle and stop it when a finished load returns to idle. Every
 * other callback is empty or returns a fixed answer, so drag distance, colours and the
 * no-more-data flag never change what is shown.
 */
package com.valvovia.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.valvovia.canread.widget.R
import com.opensource.svgaplayer.SVGAImageView
import com.welbefen.svgaplayer.SvgaLoaderFactory
import com.welbefen.svgaplayer.request.SvgaRequest
import com.welbefen.svgaplayer.util.RequestUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class RefreshFooter : FrameLayout, com.scwang.smart.refresh.layout.api.RefreshFooter {

    private val loadingImage: SVGAImageView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.layout_refresh_loading, this)

        // The !! makes construction throw if the inflated layout has no view with this id.
        loadingImage = findViewById<SVGAImageView>(R.id.img)!!

        val loader = SvgaLoaderFactory.getLoader(loadingImage.context)
        loader.load(
            SvgaRequest.Builder(loadingImage.context)
                .setData(RequestUtils.parseUri("svga/loading.svga"))
                .setImageView(loadingImage)
                .build()
        )
    }

    override fun getView(): RefreshFooter {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move up together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only this exact pair of states starts playback; a load that is entered without going
        // from None to PullUpToLoad leaves the animation as it was.
        if (oldState == RefreshState.None && newState == RefreshState.PullUpToLoad) {
            loadingImage.startAnimation()
        } else if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            loadingImage.stopAnimation()
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero asks the layout for no extra delay to show a result before the footer closes.
        return 0
    }

    /** SmartRefreshLayout 3's open-by-code: this loading view has no animation of its own for it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
