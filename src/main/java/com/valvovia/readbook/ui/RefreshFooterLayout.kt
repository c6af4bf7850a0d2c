/*
 * Footer view for SmartRefreshLayout that inflates its layout, themes it from
 * CanreadConfig.themeModel, and fires callback once after an overdrag. onMoving arms the footer
 * when a drag passes 130% of its height, then invokes callback and disarms when the offset comes
 * back to exactly 100%. The other RefreshFooter hooks are empty or return fixed values, and the
 * footer translates with the content. Only the two-argument constructor sets callback, while the
 * XML constructors leave it null until the property is assigned.
 */
package com.valvovia.readbook.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

@SuppressLint("RestrictedApi")
class RefreshFooterLayout : FrameLayout, RefreshFooter {
    private var refreshSucceeded: Boolean = false
    var callback: (() -> Unit)? = null
    /**
     * Keeps the overdrag state between onMoving frames, and is reset right before callback runs.
     */
    private var armed: Boolean = false

    constructor(context: Context, callback: (() -> Unit)?) : super(context) {
        inflate(context, R.layout.f8, this)
        setModel(CanreadConfig.themeModel)
        this.callback = callback
    }

    /**
     * Inflation path without a callback, so nothing fires until callback is assigned.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.f8, this)
        setModel(CanreadConfig.themeModel)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.f8, this)
        setModel(CanreadConfig.themeModel)
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // 拖动超过 30% 后，回到 100% 时触发回调
        if (isDragging) {
            // A percent of 1.35 gives 35, which arms the footer, while 1.30 gives exactly 30 and
            // does not.
            if (((percent - 1) * 100) > 30f) {
                armed = true
            }
        }
        // Exact float equality, checked whether or not a finger is down, so the spring back to
        // full height also fires it.
        if (armed && percent == 1f) {
            armed = false
            callback?.invoke()
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        refreshSucceeded = success
        // Returning 0 adds no delay before the finish animation.
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returns true regardless of the argument.
        return true
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        maxDragHeight: Int
    ) {
        Log.d("RefreshEndViewFooter", "onInitialized kernel:hashCode-${hashCode()}")
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the footer together with the content instead of holding it fixed behind.
        return SpinnerStyle.Translate
    }

    override fun getView(): RefreshFooterLayout {
        return this
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        Log.d("RefreshEndViewFooter", "onStateChanged: " + hashCode() + "--" + newState)
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Always false, so the footer cannot be opened by the layout itself.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    /**
     * A value of 3 picks one icon and text colour pair, and any other value picks the other. Safe
     * calls skip any view missing from the layout.
     */
    fun setModel(nightMode: Int) {

        if (nightMode == 3) {
            findViewById<ImageView>(R.id.lj)?.setImageResource(R.mipmap.ep)
            findViewById<TextView>(R.id.a59)?.setTextColor(
                ColorUtils.getColor(
                    R.color.kg
                )
            )
        } else {
            findViewById<ImageView>(R.id.lj)?.setImageResource(R.mipmap.dz)
            findViewById<TextView>(R.id.a59)?.setTextColor(
                ColorUtils.getColor(
                    R.color.c9
                )
            )
        }
    }
}
