package com.valvovia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that reports whether its laid-out text was cut off by maxLines and ellipsize.
 * EllipsizeTextLayout reads isEllipsized right after setting the text, so the check lays the text
 * out on the spot when no layout exists yet.
 */
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun isEllipsized(): Boolean {
        val width = if (measuredWidth > 0) measuredWidth else resources.displayMetrics.widthPixels
        if (layout == null) {
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED)
        }
        val textLayout = layout ?: return false
        val lines = textLayout.lineCount
        if (lines == 0) return false
        return lines > maxLines || textLayout.getEllipsisCount(lines - 1) > 0
    }
}
