/*
 * A dialog whose layout comes from DialogContentCopyrightBinding; onCreate attaches the click
 * handler to button1, and onClick dismisses the dialog when the clicked view's id is R.id.en,
 * ignoring any other id.
 */
package com.valvovia.canread.main

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvovia.canread.databinding.DialogContentCopyrightBinding
import com.valvovia.fanread.R
import com.valvovia.widget.dialog.CommonDialog

class ContentCopyrightDialog(context: Context) :
    CommonDialog<DialogContentCopyrightBinding>(context), View.OnClickListener {

    override fun getVB(): DialogContentCopyrightBinding {
            return DialogContentCopyrightBinding.inflate(layoutInflater)
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.en -> dismiss()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.button1.setOnClickListener(this)
    }
}
