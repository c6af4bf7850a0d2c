/*
 * Single-button dialog showing an optional title and message; subclasses override onConfirm to
 * react to the button, and the click path itself never dismisses.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogOneButtonBinding

/**
 * 对话框：仅有一个按钮
 *
 */
open class DialogOneButton(
    context: Context,
    var title: String = "",
    var content: String = "",
    var btnText: String = "",
    private val dismissOutside:Boolean = true,
) : CommonDialog<DialogOneButtonBinding>(context),
    View.OnClickListener {
    override fun getVB() =
        DialogOneButtonBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                onConfirm()
            }
        }
    }

    open fun onConfirm() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty string hides the view instead of leaving a blank line; content follows the same
        // rule, while an empty btnText keeps the layout's default label.
        if (title.isEmpty()) {
            dialogVB.titleText.visibility = View.GONE
        } else {
            dialogVB.titleText.text = title
        }

        if (content.isEmpty()) {
            dialogVB.contentText.visibility = View.GONE
        } else {
            dialogVB.contentText.text = content
        }

        if (btnText.isNotEmpty()) {
            dialogVB.confirmButton.text = btnText
        }
        dialogVB.confirmButton.setOnClickListener(this)

        // Replaces the default set in CommonDialog, so dismissOutside = false keeps the dialog
        // open on outside taps.
        setCanceledOnTouchOutside(dismissOutside)
    }
}
