/*
 * Shows the end-of-book screen by inflating its layout into this view and handing the layout's
 * root to BaseReadEndView.
 */
package com.valvovia.readbook.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvovia.canread.databinding.LayoutBookEndBinding

@SuppressLint("NotifyDataSetChanged")
class ReadReadEndView(context: Context, attrs: AttributeSet?) : BaseReadEndView(context, attrs) {

    private val rootLayout: ConstraintLayout =
        LayoutBookEndBinding.inflate(LayoutInflater.from(context), this, true).root

    /**
     * The same inflated root is returned on every call.
     */
    override fun getEndView(): View = rootLayout

}
