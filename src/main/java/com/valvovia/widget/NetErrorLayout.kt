/*
 * Builds a centred vertical error panel entirely in code: an image, a bold message and a
 * fixed-size refresh button, added in that order in init. The lateinit views are assigned there
 * before any setter can run. The setters only swap the image, attach the button's click listener
 * or recolor the message.
 */
package com.valvovia.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.valvovia.canread.widget.R

class NetErrorLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var imageView: ImageView
    lateinit var messageView: TextView
    lateinit var refreshButton: Button

    init {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        imageView = ImageView(context)
        imageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView.setImageResource(R.mipmap.ic_net_error)
        addView(imageView)

        messageView = TextView(context)
        val messageParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Leaves an 8 dp gap above the message and 60 dp before the button below it.
        messageParams.setMargins(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(60f))
        messageView.layoutParams = messageParams
        messageView.text = resources.getString(R.string.network_error)
        messageView.textSize = 12f
        messageView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        messageView.setTextColor(0x4dffffff)
        addView(messageView)

        refreshButton = Button(context)
        // The button has a fixed size of 243 by 48 dp, whatever its text.
        val buttonParams = LayoutParams(SizeUtils.dp2px(243f), SizeUtils.dp2px(48f))
        refreshButton.layoutParams = buttonParams
        refreshButton.textSize = 18f
        // Reuses the bold typeface just set on the message.
        refreshButton.typeface = messageView.typeface
        refreshButton.isAllCaps = false
        refreshButton.setTextColor(0xffffffff.toInt())
        refreshButton.setBackgroundResource(R.drawable.btn_click_selector)
        // A fixed id lets callers find the button with findViewById as well as through
        // refreshButton.
        refreshButton.id = R.id.btn_refresh
        refreshButton.text = context.getString(R.string.refresh)
        addView(refreshButton)
    }

    fun setImg(drawableId: Int) {
        imageView.setImageResource(drawableId)
    }

    fun setOnRefreshClickListener(listener: OnClickListener) {
        refreshButton.setOnClickListener(listener)
    }

    // Expects a color resource id, resolved through ContextCompat, not a color value.
    fun setTextColor(color: Int) {
        messageView.setTextColor(ContextCompat.getColor(context, color))
    }

}
