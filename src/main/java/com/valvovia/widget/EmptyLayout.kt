/*
 * Builds an empty-state view in code: a vertical, centred LinearLayout with an icon, a bold
 * message and a refresh button. The button stays hidden until a button text or click action is
 * supplied. The public setters only change those child views, and setTextColor also enlarges the
 * message text.
 */
package com.valvovia.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.widget.R

class EmptyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView
    private var messageView: TextView
    private var refreshButton: Button

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // The 50dp bottom padding shifts the centred content upward.
        setPadding(0, 0, 0, SizeUtils.dp2px(50f))

        iconView = ImageView(context).apply {
            layoutParams = LayoutParams(-2, -2)
            setImageResource(R.mipmap.ic_net_empty)
            addView(this)
        }

        messageView = TextView(context).apply {
            layoutParams = LayoutParams(-2, -2).apply {
                setMargins(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(36f))
            }
            textSize = 12f
            text = context.getString(R.string.no_result)
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setTextColor(0x4DFFFFFF)
            addView(this)
        }

        refreshButton = Button(context).apply {
            layoutParams = LayoutParams(SizeUtils.dp2px(243f), SizeUtils.dp2px(48f))
            textSize = 14f
            // Reuses the message's bold typeface, so messageView must be built first.
            typeface = messageView.typeface
            isAllCaps = false
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.btn_click_selector)
            // Gives the button a fixed id so it can be found by that id from outside.
            id = R.id.btn_refresh
            text = context.getString(R.string.refresh)
            // Hidden by default; setBtnText and setOnRefreshClickListener each make it visible.
            visibility = View.GONE
            addView(this)
        }
    }

    fun setBtnText(mText: String) {
        refreshButton.visibility = View.VISIBLE
        refreshButton.text = mText
    }

    fun setOnRefreshClickListener(method: () -> Unit) {
        // The click listener only calls method, replacing any listener set before.
        refreshButton.setOnClickListener {
            method()
        }
        refreshButton.visibility = View.VISIBLE
    }

    fun setText(tipText: String) {
        messageView.text = tipText
    }

    fun setTextColor(color: Int) {
        // color must be a colour resource id, since it is resolved through ContextCompat rather
        // than used as an ARGB value; the size change to 18 is applied on every call.
        messageView.setTextColor(ContextCompat.getColor(messageView.context, color))
        messageView.textSize = 18f
    }
}
