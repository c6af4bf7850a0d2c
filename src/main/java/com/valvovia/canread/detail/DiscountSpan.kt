/*
 * Draws the text it spans in bold, using the colour resource R.color.dn; the discount title in
 * BookDetailFragment uses it.
 */
package com.valvovia.canread.detail

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.fanread.R

class DiscountSpan : CharacterStyle() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ColorUtils.getColor(R.color.dn)
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
