/*
 * Draws a corner tag over a book item. When the shared limit-free flag is on, it draws a rounded
 * pill holding an icon and limitFreeLabel. Otherwise it draws a discount badge drawable stretched
 * over the view, with a percentage label rotated along the diagonal. Discount state flows through
 * setBook, then setDiscountInfo, then setDiscount, which set badgeResId and discountLabel and
 * invalidate so onDraw reads them. The companion object tracks the views currently attached to a
 * window so that setLimitFreeAll can redraw all of them at once.
 */
package com.valvovia.canread.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valvovia.fanread.R
import com.valvovia.readbook.data.entities.Book
import com.welbefen.util.ext.toDp

/**
 * 书籍标签
 */
class BookTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * This state is shared by every instance in the process; attachedViews holds only the views
     * between onAttachedToWindow and onDetachedFromWindow, and a view attached later reads
     * limitFree on its next draw.
     */
    companion object {
        private val attachedViews = mutableListOf<BookTagView>()
        private var limitFree = false

        /**
         * Passing the current value is a no-op, so nothing is invalidated unless the flag actually
         * flips.
         */
        fun setLimitFreeAll(open: Boolean) {
            if (limitFree != open) {
                limitFree = open
                attachedViews.forEach {
                    it.invalidate()
                }
            }
        }
    }

    /**
     * onDraw returns before drawing anything while this is false, so the setter invalidates to
     * hide or show the tag at once.
     */
    var enable = true
        set(value) {
            field = value
            invalidate()
        }


    var topMargin = 6f
    var rightMargin = 6f
    var limitFreeLabel = ""
    var labelTextSize = 24f
    var discountLabel = ""
    var discountTextSize = 24f

    /**
     * A value of 0 is set by setDiscount when there is no active discount and makes drawDiscount
     * skip drawing.
     */
    private var badgeResId = R.mipmap.a5
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val bound = Rect()
    private val discountBound = Rect()

    init {
        if (attrs != null) {
            // Attributes are read by positional index into the styleable array, so each index
            // depends on the attribute order in its declaration; missing attributes keep the
            // defaults above, and dimensions arrive in pixels.
            val typedArray =
                context.obtainStyledAttributes(attrs, com.valvovia.canread.R.styleable.BookTagView)
            enable = typedArray.getBoolean(2, enable)
            topMargin = typedArray.getDimension(5, topMargin)
            rightMargin = typedArray.getDimension(4, rightMargin)
            limitFreeLabel =
                typedArray.getString(3) ?: limitFreeLabel
            labelTextSize = typedArray.getDimension(6, labelTextSize)
            discountLabel = typedArray.getString(0) ?: discountLabel
            discountTextSize =
                typedArray.getDimension(1, discountTextSize)
            typedArray.recycle()
        }
    }

    fun setDiscountInfo(info: Book.DiscountInfo?) {
        // A null info passes three nulls, which clears the badge and label.
        setDiscount(info?.discountType, info?.discount, info?.effectCountdown)
    }

    fun setBook(book: Book?) {
        setDiscountInfo(book?.discountInfo)
    }

    /**
     * 设置气泡样式
     * discountType：为2时使用 a6 角标，否则使用 a5 角标
     * discount：0，无显示
     * effectCountdown：0，无显示
     */
    fun setDiscount(discountType:Int?, discount:Int?, effectCountdown:Long?){
        // For example, discountType 2, discount 30 and effectCountdown 120 give the label "-30%"
        // and badge R.mipmap.a6; the same values with discountType 1 or null use R.mipmap.a5.
        if (discount != null && discount!= 0 && effectCountdown != null && effectCountdown != 0L){
            discountLabel = "-" + discount + "%"
            badgeResId = if(discountType == 2) R.mipmap.a6 else R.mipmap.a5
        }else{
            badgeResId = 0
            discountLabel = ""
        }
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lets setLimitFreeAll reach this view; detaching removes it again.
        attachedViews.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedViews.remove(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The limit-free pill takes priority, and the discount badge is drawn only when
        // drawLimitFree returns null because the flag is off.
        if (!enable) {
            return
        }

        //绘制 “限时免费”
        if (drawLimitFree(canvas) == null) {
            //绘制 标签
            drawDiscount(canvas)
        }
    }

    /**
     * Returns null when nothing was drawn and true after drawing; onDraw uses only the null check.
     */
    private fun drawLimitFree(canvas: Canvas): Boolean? {
        if (!limitFree) {
            return null
        }

        val margin = 4.toDp()
        paint.textSize = labelTextSize
        paint.isFakeBoldText = true
        paint.getTextBounds(limitFreeLabel, 0, limitFreeLabel.length, bound)
        // The text is right-aligned so its left edge sits rightMargin plus the 4dp margin in from
        // the right edge, and the icon is placed directly to the left of the text.
        val textX = width - rightMargin - margin - bound.width()

        val drawable = ContextCompat.getDrawable(context, R.mipmap.b4)
        // If the drawable cannot be loaded, its size counts as 0, and the pill then wraps only the
        // text with top equal to bottom.
        val ww = drawable?.let { it.intrinsicWidth } ?: 0
        val hh = drawable?.let { it.intrinsicHeight } ?: 0
        val left = (textX - margin / 2f).toInt()
        val top = (topMargin + margin / 2f).toInt()
        val bottom = top + hh
        val iconLeft = left - ww
        val right = width - rightMargin

        paint.color = context.getColor(R.color.dq)
        // A corner radius of 99 exceeds half the pill height, so both ends become fully round.
        canvas.drawRoundRect(
            iconLeft - margin,
            top - margin,
            right,
            bottom + margin,
            99f,
            99f,
            paint
        )

        canvas.save()
        paint.color = Color.WHITE
        // The baseline sits a third of the margin above the icon's bottom, keeping the text inside
        // the icon's height band.
        canvas.drawText(limitFreeLabel, textX, bottom - margin / 3f, paint)

        canvas.save()

        drawable?.setBounds(iconLeft, top, left, bottom)
        drawable?.draw(canvas)

        canvas.save()

        return true
    }

    private fun drawDiscount(canvas: Canvas): Boolean? {
        if (badgeResId == 0 || discountLabel.isEmpty()) {
            return null
        }

        val drawable = ContextCompat.getDrawable(context, badgeResId)
        // The badge is stretched to the full view bounds whatever its intrinsic size.
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(canvas)

        paint.color = Color.WHITE
        paint.textSize = discountTextSize
        paint.isFakeBoldText = true
        paint.getTextBounds(discountLabel, 0, discountLabel.length, discountBound)
        // The label is centred on the view and then lifted by height/4.5; for a 90 by 90 view with
        // text 20 high, textY = 45 + 10 - 20 = 35.
        val textX = ((width / 2f) - discountBound.width()/2f).toFloat()
        val textY = ((height / 2f) + discountBound.height()/2f).toFloat() - (height / 4.5f)
        val px = width / 2f
        val py = height / 2f

        canvas.save()
        // Rotating 45 degrees about the centre lays the label along the badge's diagonal, and
        // restore undoes the rotation for later drawing.
        canvas.rotate(45f, px, py)
        canvas.drawText(discountLabel, textX, textY, paint)
        canvas.restore()

        canvas.save()

        return true
    }
}
