/*
 * A one-button dialog whose texts come from constructor properties and whose confirm action
 * subclasses supply through onConfirmClick. onCreate fills the binding: an empty titleStr or
 * content hides its view, and a non-empty btnStr replaces the text of titleText, which is also the
 * view that receives clicks. The properties are read only in onCreate, so changes made after the
 * dialog is created never reach the views.
 */
package com.valvovia.canread.main

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.valvovia.canread.databinding.DialogFloatOneBtnBinding
import com.valvovia.fanread.R
import com.valvovia.widget.dialog.CommonDialog

abstract class CustomFloatDialog(
    context: Context,
    var titleStr: CharSequence = "",
    var content: CharSequence = "",
    var btnStr: String = "",
    val alignCenter: Boolean = true
) :
    CommonDialog<DialogFloatOneBtnBinding>(context), View.OnClickListener {
    override fun getVB(): DialogFloatOneBtnBinding {
            return DialogFloatOneBtnBinding.inflate(layoutInflater)
        }

    abstract fun onConfirmClick()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.em -> onConfirmClick()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (titleStr.isEmpty()) dialogVB.buttonText.visibility = View.GONE else dialogVB.buttonText.text = titleStr

        if (content.isEmpty()) {
            dialogVB.contentText.visibility = View.GONE
        } else {
            dialogVB.contentText.apply {
                text = content
                // Only applies when content is non-empty, since an empty content hides the view
                // before gravity is set.
                gravity = if(alignCenter) Gravity.CENTER_HORIZONTAL else Gravity.START
            }
        }

        if (btnStr.isNotEmpty()) dialogVB.titleText.text = btnStr
        dialogVB.titleText.setOnClickListener(this)
    }
}
