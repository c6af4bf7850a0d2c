/*
 * Shows a full-screen guide overlay that closes when its content is tapped and ignores touches
 * outside the window.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogThemeGuideBinding

class ThemeGuideDialog(context: Context) : CommonDialog<DialogThemeGuideBinding>(context, R.style.GuideDialog),
    View.OnClickListener {
    override fun getVB(): DialogThemeGuideBinding = DialogThemeGuideBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what makes the window take the match-parent size.
        window.attributes = attributes
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root fills the window, so a tap anywhere on it reaches onClick and dismisses the
        // dialog.
        dialogVB.root.setOnClickListener(this)
        setCanceledOnTouchOutside(false)
    }
}
