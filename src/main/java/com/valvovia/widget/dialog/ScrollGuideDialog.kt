/*
 * Full-screen reading-scroll guide in the GuideDialog style; outside taps are disabled, so tapping
 * the bound button, which dismisses, is the way to close it.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogReadGuideBinding

/**
 * 阅读滑动提示对话框
 */
class ScrollGuideDialog(context: Context) :
    CommonDialog<DialogReadGuideBinding>(context, R.style.GuideDialog), View.OnClickListener {

    override fun getVB() = DialogReadGuideBinding.inflate(layoutInflater)

    /**
     * Sets only the size; gravity is left at the window's default.
     */
    override fun configWindow(window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.button.setOnClickListener(this);
        setCanceledOnTouchOutside(false)
    }

    /**
     * Any click routed here dismisses, without checking the view id.
     */
    override fun onClick(v: View?) {
        dismiss()
    }
}
