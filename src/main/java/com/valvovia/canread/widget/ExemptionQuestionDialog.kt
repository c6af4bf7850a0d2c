/*
 * Shows a dialog whose message is formatted with the bonus value, built on CommonDialog with the
 * DialogExtemptionBinding layout. configWindow makes the window full width, wraps its height,
 * centres it and dims the screen behind it by half. Tapping outside does not close the dialog;
 * tapping imageView dismisses it.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.valvovia.canread.databinding.DialogExtemptionBinding
import com.valvovia.fanread.R
import com.valvovia.widget.dialog.CommonDialog

class ExemptionQuestionDialog(
    context: Context,
    private val bonus: Int
) : CommonDialog<DialogExtemptionBinding>(context, R.style.gx) {

    override fun getVB(): DialogExtemptionBinding =
        DialogExtemptionBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        setCanceledOnTouchOutside(false)
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.setDimAmount(0.5f)
        window.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.let {
            with(it) {
                imageView.setOnClickListener {
                    dismiss()
                }
                // bonus is passed as the format argument of R.string.g7.
                messageText.text = context.getString(R.string.g7, bonus)
            }
        }
    }
}
