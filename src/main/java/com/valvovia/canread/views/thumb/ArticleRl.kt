package com.valvovia.canread.views.thumb

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valvovia.fanread.R

/**
 * The layer over the urge button: each animateTo floats one thumb up from the touch point and
 * counts the click, telling clickCall the running count.
 */
class ArticleRl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface ClickCall {
        fun onArticleClick(clickTimes: Int)
    }

    var clickCall: ClickCall? = null

    var clickTimes = 0
        private set

    /**
     * x and y are in the coordinates of [parentView], where the thumb is added.
     */
    fun animateTo(x: Float, y: Float, parentView: RelativeLayout) {
        clickTimes++
        clickCall?.onArticleClick(clickTimes)
        val thumb = ImageView(context)
        thumb.setImageResource(R.mipmap.ic_book_urge)
        val size = (24 * resources.displayMetrics.density).toInt()
        parentView.addView(thumb, LayoutParams(size, size))
        thumb.x = x - size / 2f
        thumb.y = y - size / 2f
        thumb.animate()
            .translationYBy(-3f * size)
            .alpha(0f)
            .setDuration(600L)
            .withEndAction { parentView.removeView(thumb) }
            .start()
    }
}
