/*
 * Supplies a pull-down refresh header for SmartRefreshLayout that plays an SVGA loading animation.
 * The animation file is requested each time the view is attached to a window. State callbacks
 * start playback when a pull-down begins from idle and stop it when a finished refresh returns to
 * idle. The remaining callbacks are empty or return fixed values, so drag progress and colours do
 * not affect the view.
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

class RefreshHeader : FrameLayout, com.scwang.smart.refresh.layout.api.RefreshHeader {

    private val loadingImage : SVGAImageView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.layout_refresh_loading, this)

        // The !! makes construction throw if the inflated layout lacks a view with this id.
        loadingImage = findViewById<SVGAImageView>(R.id.img)!!
    }

    override fun getView(): RefreshHeader {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide down together with the content rather than staying
        // fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only the step from None to PullDownToRefresh starts playback; a refresh entered by
        // another path leaves the animation unchanged.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            loadingImage.startAnimation()
        } else if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            loadingImage.stopAnimation()
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero asks the layout for no extra delay to show a result before the header closes.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach issues a new load request for the same asset into loadingImage, so a header
        // that is detached and attached again loads it again.
        val loader = SvgaLoaderFactory.getLoader(loadingImage.context)
        loader.load(
            SvgaRequest.Builder(loadingImage.context)
                .setData(RequestUtils.parseUri("svga/loading.svga"))
                .setImageView(loadingImage)
                .build()
        )
    }

    /** SmartRefreshLayout 3's open-by-code: this loading view has no animation of its own for it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
