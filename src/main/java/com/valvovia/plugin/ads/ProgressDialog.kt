/*
 * Full-width dialog with a 0 to 100 progress bar, an icon that slides along it, and an optional
 * message. setProgressAnimated moves the bar forward only while the dialog is showing, either
 * jumping or animating, and calls onFinish at the target. dismiss cancels any running animation
 * first. The key listener consumes back key events.
 */
package com.valvovia.plugin.ads

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import com.valvovia.canread.databinding.DialogProgressBinding
import com.valvovia.widget.dialog.CommonDialog

class ProgressDialog(
    context: Context,
    private val stateText: String?
) : CommonDialog<DialogProgressBinding>(context){
    private var pixelsPerPercent: Int = 0
    private var animator: ValueAnimator? = null
    private var progress: Int = 0

    override fun dismiss() {
        setOnShowListener(null)
        animator?.apply {
            removeAllUpdateListeners()
            cancel()
        }
        super.dismiss()
    }

    override fun getVB(): DialogProgressBinding = DialogProgressBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        setCanceledOnTouchOutside(false)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = -1
        lp.height = -2
        window.attributes = lp
    }

    fun setProgressAnimated(progress: Int, duration: Long, onFinish: ((dialog: ProgressDialog) -> Unit)?) {
        // Hidden dialogs and non-increasing values are ignored, so the bar never moves backward
        // and onFinish is not called again for a repeated value.
        if (!isShowing || progress <= this.progress)
            return
        this.animator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
        // A zero duration, or a jump from 0 straight to 100, sets the bar at once and calls
        // onFinish synchronously.
        if (duration == 0L || this.progress == 0 && progress == 100) {
            this.progress = progress
            dialogVB.progressBar.progress = this.progress
            updateBarPosition(this.progress)
            onFinish?.invoke(this)
            return
        }
        this.progress = progress
        // Starts from the value the bar currently shows, so a cancelled animation continues from
        // where it stopped.
        val valueAnimator = ValueAnimator.ofInt(dialogVB.progressBar.progress, this.progress)
        animator = valueAnimator
        valueAnimator.duration = duration
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            dialogVB.progressBar.progress = value
            updateBarPosition(value)
            if(value == this.progress)
                onFinish?.invoke(this)
        }
        valueAnimator.start()
    }

    private fun updateBarPosition(progress: Int) {
        // Computed on first use from the parent width minus the icon width, with integer division:
        // 1050 − 50 = 1000 gives 10, so margin 1000 at 100%. A result of 0, as before layout, is
        // recomputed on the next call.
        if (pixelsPerPercent == 0) {
            val parent = dialogVB.iconImage.parent as ViewGroup
            val pixels = parent.width - dialogVB.iconImage.width
            pixelsPerPercent = pixels / 100
        }
        dialogVB.iconImage.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = pixelsPerPercent * progress
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if(isShowing)
            dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        with(dialogVB.progressBar) {
            max = 100
            progress = 0
        }
        with(dialogVB.messageText) {
            if(stateText.isNullOrBlank())
                visibility = View.GONE
            else
                text = stateText
        }
    }
}
