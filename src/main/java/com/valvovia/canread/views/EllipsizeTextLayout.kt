/*
 * Builds a vertical layout with a text view limited to three lines and a hidden toggle label below
 * it. Assigning mText measures whether the text was truncated, and only then shows the toggle. A
 * click on the text or the toggle calls setShowAll, which switches between unlimited and three
 * lines. setShowAll also swaps the toggle's wording and icon by collapse state and themeModel. The
 * isCollapsed flag is the state shared by these steps, and each toggle inverts it.
 */
package com.valvovia.canread.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.valvovia.fanread.R
import com.valvovia.storage.CanreadConfig
import com.valvovia.widget.EllipsizeTextView
import com.welbefen.util.ext.DimensionUtils

class EllipsizeTextLayout : LinearLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setupViews()
    }

    companion object {
        /**
         * Both handlers are static, so the layout is passed in explicitly. Passing isCollapsed as
         * the show argument expands a collapsed view and collapses an expanded one.
         */
        @JvmStatic fun onContentClick(contentView: EllipsizeTextView, layout: EllipsizeTextLayout, view: View){
            // Ignore clicks when the text fits without truncation
            if(!contentView.isEllipsized() && layout.toggleView.visibility != View.VISIBLE){
                return
            }

            layout.setShowAll(layout.isCollapsed)
        }

        @JvmStatic fun onToggleClick(layout: EllipsizeTextLayout, view: View){
            layout.setShowAll(layout.isCollapsed)
        }
    }

    private var contentView : EllipsizeTextView = EllipsizeTextView(context)
    private var toggleView: TextView = TextView(context)


    /**
     * The icon depends on state and theme. With themeModel 3, collapsed picks eb and expanded
     * picks ec; any other theme picks di or dj.
     */
    private fun getThemeDrawable(): Int{
        if(isCollapsed){
            return if(CanreadConfig.instance.themeModel == 3)
                R.mipmap.eb
            else
                R.mipmap.di
        } else {
            return if(CanreadConfig.instance.themeModel == 3)
                R.mipmap.ec
            else
                R.mipmap.dj
        }
    }

    fun setupViews() {
        orientation = VERTICAL
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.setLineSpacing(0f,1.1f)
        contentView.maxLines = 3
        contentView.setTextSize(12f)
        contentView.setTextColor(Color.parseColor("#80ffffff"))
        contentView.setOnClickListener { view ->
            onContentClick(contentView, this, view)
        }
        addView(contentView)



        // The starting icon matches the collapsed choice of getThemeDrawable, because the toggle
        // first appears only when the text is found truncated.
        toggleView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if(CanreadConfig.instance.themeModel == 3){
                R.mipmap.eb
            }else{
                R.mipmap.di
            },
            0
        )
        toggleView.setCompoundDrawablePadding(
            DimensionUtils.dpToPx(2)
        )
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        toggleView.layoutParams = params
        // The margin is set after the params are assigned and still applies, because the view
        // holds this same params object until layout.
        params.topMargin = DimensionUtils.dpToPx(4)
        toggleView.text = toggleView.context?.getString(R.string.jj)
        toggleView.setTextSize(12f)

        toggleView.setTextColor(Color.parseColor("#b3ffffff"))
        toggleView.gravity = toggleView.left
        toggleView.visibility = GONE
        toggleView.setOnClickListener {v  ->
            onToggleClick(this, v)
        }
        addView(toggleView)
    }

    private var isCollapsed: Boolean = false

    var mText: String? = null
        set(value){
            this.contentView.setText(value, TextView.BufferType.NORMAL)
            // isEllipsized is read right after setText under the current line limit. Its result
            // becomes the collapsed state and decides whether the toggle is visible.
            isCollapsed = this.contentView.isEllipsized()
            toggleView.gravity = Gravity.CENTER_VERTICAL
            toggleView.visibility = if(isCollapsed) VISIBLE else GONE
            field = value
        }

    /**
     * Passing false restores the three-line limit, while true removes the limit.
     */
    fun setShowAll(show: Boolean){
        isCollapsed = !show
        val maxLine = if(show){
            Int.MAX_VALUE
        } else{
            3
        }
        contentView.maxLines = maxLine
        // Reassigning the stored text makes truncation apply under the new line limit. This
        // assignment goes to contentView, so it does not re-run the mText setter.
        contentView.text = mText
        // This must run after isCollapsed is updated, because getThemeDrawable reads it.
        toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getThemeDrawable(), 0)
        toggleView.text = if(isCollapsed) "More" else "Less"
    }


    /**
     * The argument is resolved through ColorUtils.getColor, so callers pass a color resource id.
     * The icon is refreshed for the current theme and state.
     */
    fun applyTextColor(color:Int){
        contentView.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(color))
        toggleView.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(color))
        toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, getThemeDrawable(), 0)
    }
}
