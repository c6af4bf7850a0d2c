/*
 * A text view that pulses by scaling both axes from 0.9 to 1.1 and back, 800 ms each way, without
 * end. The animators are built in every constructor and first started half a second later.
 * Detaching cancels them and records whether they were running, so reattaching restarts them only
 * when they had been running and the view is visible. setVisibility starts or cancels them
 * directly.
 */
package com.valvovia.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class ScaleAnimText : AppCompatTextView {
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var cancelledOnDetach = false

    constructor(context: Context) : super(context)
    {
        initAnimators()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    {
        initAnimators()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
    {
        initAnimators()
    }

    private fun initAnimators() {
        // REVERSE with INFINITE repeats makes each cycle run 0.9 to 1.1, then 1.1 back to 0.9.
        scaleXAnimator = ObjectAnimator.ofFloat(this, SCALE_X, 0.9f, 1.1f).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        scaleYAnimator = ObjectAnimator.ofFloat(this, SCALE_Y, 0.9f, 1.1f).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        // The delayed start runs on the view's message queue, after the constructor has returned.
        postDelayed({
            startAnimators(this)
        }, 500)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cancelledOnDetach && View.VISIBLE == visibility) {
            startAnimators(this)
        }
        cancelledOnDetach = false
    }

    override fun onDetachedFromWindow() {
        // Only the X animator is checked because both animators are always started and cancelled
        // together.
        cancelledOnDetach = scaleXAnimator?.isStarted == true
        scaleXAnimator?.cancel()
        scaleYAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private fun startAnimators(target: ScaleAnimText) {
        target.scaleXAnimator?.start()
        target.scaleYAnimator?.start()
    }

    /**
     * 当 invisible 或者 gone 时， 清理动画资源
     * 在 visible 时，在恢复动画
     */
    override fun setVisibility(visibility: Int) {
        // super runs first, so the new visibility is in place before the animators restart or
        // stop.
        super.setVisibility(visibility)
        if (View.VISIBLE == visibility) {
            scaleXAnimator?.start()
            scaleYAnimator?.start()
        } else {
            scaleXAnimator?.cancel()
            scaleYAnimator?.cancel()
        }
    }
}
