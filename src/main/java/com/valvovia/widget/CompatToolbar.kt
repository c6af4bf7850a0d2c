/*
 * Extends an AppCompat toolbar under the status bar by adding the system status bar height to its
 * top padding, once, before its first measure.
 */
package com.valvovia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class CompatToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Guards against adding the height again on every later measure pass.
     */
    private var statusPaddingApplied = false

    /**
     * Starts from the current top padding and adds statusHeight to it once, on the first measure
     * pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!statusPaddingApplied) {
            var paddingTop = paddingTop
            paddingTop += statusHeight
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            statusPaddingApplied = true
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    val statusHeight: Int
        get() {
            // Looks up the platform's status_bar_height dimension by name; when it is not found
            // the identifier is 0 and statusHeight returns 0, leaving the padding unchanged.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
}
