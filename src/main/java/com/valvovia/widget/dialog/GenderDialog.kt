/*
 * Bottom sheet for picking one of three options coded 1, 2 and 3, each shown as a row whose text
 * turns to the theme colour and whose check image appears when selected. The chosen code is kept
 * in gender, which starts at 3 and which showForGender stores before showing, so that onCreate,
 * run by the first show, can highlight it. Later calls reset every row and highlight again,
 * because onCreate does not rerun. A tap on an option highlights it, reports its code through
 * onGenderSelected and dismisses.
 */
package com.valvovia.widget.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.valvovia.canread.widget.R
import com.valvovia.canread.widget.databinding.DialogGenderBinding
import com.valvovia.util.ClickUtils

abstract class GenderDialog(context: Context) :
    CommonDialog<DialogGenderBinding>(context, R.style.BottomShowDialog), View.OnClickListener {
    /**
     * Both colours stay 0 until onCreate reads them from resources.
     */
    private var selectedColor = 0
    private var unselectedColor = 0

    /**
     * Assigned only in onCreate, so isInitialized on it tells showForGender whether the views
     * exist yet.
     */
    private lateinit var commitIcon:Drawable

    /**
     * 当前选项
     */
    private var gender = 3

    override fun getVB() = DialogGenderBinding.inflate(layoutInflater)

    override fun configWindow(window: Window) {
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * Example: after a first display, showForGender(1) greys all three rows, highlights row 1 and
     * sets gender to 1; before a first display it only stores 1 for onCreate. A code outside 1 to
     * 3 leaves every row unhighlighted but is still stored.
     */
    fun showForGender(gender: Int) {
        if (::commitIcon.isInitialized) {
            dialogVB.maleText.setTextColor(unselectedColor)
            dialogVB.maleImage.visibility = View.GONE
            dialogVB.femaleText.setTextColor(unselectedColor)
            dialogVB.femaleImage.visibility = View.GONE
            dialogVB.confText.setTextColor(unselectedColor)
            dialogVB.confImage.visibility = View.GONE
            updateSelection(gender)
        }
        gender.also {
            this.gender = it
        }
        show()
    }

    abstract fun onGenderSelected(selected: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commitIcon = ContextCompat.getDrawable(context, R.mipmap.ic_commit)!!
        selectedColor = ContextCompat.getColor(context, R.color.them_main)
        unselectedColor = ContextCompat.getColor(context, R.color.text_main1)
        dialogVB.femaleLayout.setOnClickListener(this)
        dialogVB.maleLayout.setOnClickListener(this)
        dialogVB.confLayout.setOnClickListener(this)
        dialogVB.cancelText.setOnClickListener(this)
        updateSelection(gender)
    }

    override fun onClick(view: View?) {
        // Taps rejected by ClickUtils.canClick are ignored entirely, with no highlight and no
        // callback.
        if (!ClickUtils.canClick()) {
            return
        }
        when (view?.id) {
            R.id.fl_male -> {
                dialogVB.maleText.setTextColor(selectedColor)
                dialogVB.maleImage.visibility = View.VISIBLE
    
                dialogVB.femaleText.setTextColor(unselectedColor)
                dialogVB.femaleImage.visibility = View.GONE
                
                dialogVB.confText.setTextColor(unselectedColor)
                dialogVB.confImage.visibility = View.GONE
                onGenderSelected(1)
                dismiss()
            }

            R.id.fl_female -> {
                dialogVB.maleText.setTextColor(unselectedColor)
                dialogVB.maleImage.visibility = View.GONE
    
                dialogVB.femaleText.setTextColor(selectedColor)
                dialogVB.femaleImage.visibility = View.VISIBLE
    
                dialogVB.confText.setTextColor(unselectedColor)
                dialogVB.confImage.visibility = View.GONE
                onGenderSelected(2)
                dismiss()
            }

            R.id.fl_conf -> {
                dialogVB.maleText.setTextColor(unselectedColor)
                dialogVB.maleImage.visibility = View.GONE

                dialogVB.femaleText.setTextColor(unselectedColor)
                dialogVB.femaleImage.visibility = View.GONE
    
                dialogVB.confText.setTextColor(selectedColor)
                dialogVB.confImage.visibility = View.VISIBLE
                onGenderSelected(3)
                dismiss()
            }

            // Cancel closes without calling onGenderSelected, so the stored choice stays
            // unchanged.
            R.id.tx_cancel -> {
                dismiss()
            }
        }
    }

    /**
     * Turns on only the chosen row and never clears the others, so callers reset the rows first
     * unless the views are freshly inflated.
     */
    fun updateSelection(select: Int) {
        when (select) {
            1 -> {
                dialogVB.maleText.setTextColor(selectedColor)
                dialogVB.maleImage.visibility = View.VISIBLE
            }

            2 -> {
                dialogVB.femaleText.setTextColor(selectedColor)
                dialogVB.femaleImage.visibility = View.VISIBLE
            }
            3 -> {
                dialogVB.confText.setTextColor(selectedColor)
                dialogVB.confImage.visibility = View.VISIBLE
            }
        }
        gender = select
    }
}
