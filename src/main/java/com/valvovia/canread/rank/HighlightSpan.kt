/*
 * Draws the text it covers in bold, in the activity's coins_balance_highlight color;
 * refreshBalance puts it on the balance figure.
 */
package com.valvovia.canread.rank

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import com.valvovia.fanread.R

class HighlightSpan(
    private val activity: SendGiftsDialogActivity,
) : CharacterStyle() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.getColor(R.color.coins_balance_highlight)
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
