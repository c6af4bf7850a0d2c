/*
 * Shows a full-screen guide overlay whose centre panel uses one of two translucent black colours,
 * chosen by whether the night theme is on. A tap anywhere on its content dismisses it, while
 * touches outside the window do not cancel it.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogReadSlideGuideBinding
import com.valvovia.storage.CanreadConfig

class SlideGuideDialog(context: Context) : CommonDialog<DialogReadSlideGuideBinding>(context, R.style.GuideDialog),
    View.OnClickListener {
    override fun getVB(): DialogReadSlideGuideBinding = DialogReadSlideGuideBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The changed attributes are assigned back so that the window takes the full-screen size.
        window.attributes = attributes
        window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogVB.root.setOnClickListener(this)
        // The colour is read once in onCreate, so switching the theme while the dialog is showing
        // does not repaint the panel.
        dialogVB.centerBg.setBackgroundResource(if (CanreadConfig.isNightTheme()) R.color.translucent_black_30 else R.color.translucent_black_70)
        setCanceledOnTouchOutside(false)
    }
}
