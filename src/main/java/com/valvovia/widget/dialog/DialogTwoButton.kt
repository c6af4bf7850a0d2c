/*
 * Two-button confirm dialog: title, content and both button labels come from constructor
 * properties read once in onCreate. Clicks are routed by view id to the abstract onCancelClick or
 * onConfirmClick. Neither path dismisses, so subclasses decide when to close.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogTwoButtonBinding

/**
 * 两个按钮的对话框
 */
abstract class DialogTwoButton(
    context: Context,
    var title: String = "",
    var content:String = "",
    var cancelText:String = "",
    var confirmText:String = "",
    var lines:Int = -1,
) : CommonDialog<DialogTwoButtonBinding>(context), View.OnClickListener {

    abstract fun onCancelClick()

    abstract fun onConfirmClick()

    override fun getVB() = DialogTwoButtonBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_right -> {
                onConfirmClick()
            }
            R.id.btn_left -> {
                onCancelClick()
            }
        }
    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty title or content hides that view; empty button texts keep the layout labels.
        if (title.isEmpty()) {
            dialogVB.title.visibility = View.GONE
        } else {
            dialogVB.title.text = title
        }
        if (content.isEmpty()) {
            dialogVB.content.visibility = View.GONE
        } else {
            dialogVB.content.text = content
        }

        // lines defaults to -1, so only a positive value fixes the content height; for example,
        // lines = 3 gives exactly three text lines.
        if (lines>0) {
            dialogVB.content.setLines(lines)
        }
        dialogVB.leftButton.setOnClickListener(this)
        dialogVB.rightButton.setOnClickListener(this)
        if (cancelText.isNotEmpty()) {
            dialogVB.leftButton.text = cancelText
        }
        if (confirmText.isNotEmpty()) {
            dialogVB.rightButton.text = confirmText
        }
    }
}
