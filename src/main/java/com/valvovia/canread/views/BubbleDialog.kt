/*
 * Shows a BubbleLayout as a floating dialog below an anchor view. The window uses top-left
 * gravity, and the bubble's pointer slides so that it stays over the anchor's centre. Content must
 * be set before the dialog is created, because onCreate adds it to the bubble. attachToAnchor
 * records the anchor's screen location and recomputes the position at once, but only after
 * onCreate has installed the global-layout listener. updateLayout is the only method that writes
 * the window's x, y and size, and it runs again whenever the bubble's measured size changes, until
 * dismiss removes the listener.
 */
package com.valvovia.canread.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.ScreenUtils
import com.valvovia.fanread.R
import com.welbefen.util.ext.DimensionUtils

class BubbleDialog @SuppressLint("ClickableViewAccessibility") constructor(context: Context) :
    Dialog(context, R.style.gu) {

    private var bubbleLayout: BubbleLayout = BubbleLayout(this.context)
    /**
     * sideMargin is converted from dp, but verticalGap is in raw pixels.
     */
    private var sideMargin = DimensionUtils.dpToPx(12)
    private var verticalGap = 20

    private val anchorLocation    = IntArray(2)
    /**
     * Read once at construction; it stays 0 when the context is not an Activity.
     */
    private var statusBarHeight    = getStatusBarHeight(context)

    /**
     * A zero width or height leaves the window's own size unchanged.
     */
    private var dialogWidth       = 0
    private var dialogHeight      = 0
    private var lookOffset        = 0



    private var content: View?    = null

    private var lookPosition      = 0


    private var anchorRect        : Rect?         = null
    private var xOffset           = 0
    private var pendingGap        = 0
    private var screenWidth       = 0
    private var screenHeight      = 0
    private var dismissOnClickEdge= false

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener ?              = null

    private fun updateLayout() {
        val w = window ?: return
        w.setGravity(Gravity.TOP or Gravity.LEFT)
        val params = w.attributes

        if (dialogWidth != 0) {
            params.width = dialogWidth
        }
        if (dialogHeight != 0) {
            params.height = dialogHeight
        }
        // apply side margins if set

        if (sideMargin != 0) {
            val lp = bubbleLayout.layoutParams as? FrameLayout.LayoutParams
            lp?.leftMargin  = sideMargin
            lp?.rightMargin = sideMargin
            bubbleLayout.layoutParams = lp
        }
        anchorRect?.let { rect ->
            val dialogLeft = anchorLocation[0] + rect.width()  / 2-bubbleLayout.measuredWidth/2 + xOffset
            params.x = dialogLeft

            if (sideMargin != 0&&dialogWidth==-1) {
                // When the window spans the full width (-1) and has side margins, the pointer is
                // placed in screen coordinates minus the margin.
                bubbleLayout.setLookPosition(anchorLocation[0]-sideMargin+rect.width()/2-bubbleLayout.lookWidth/2+lookOffset)
            } else {
                // With a non-positive x, the pointer is placed in screen coordinates. If the
                // bubble would overflow the right edge, the pointer is measured from screenWidth
                // minus the bubble width; otherwise it is measured from the window's x.
                if (dialogLeft<=0){
                    bubbleLayout.setLookPosition(anchorLocation[0]+rect.width()/2-bubbleLayout.lookWidth/2+lookOffset)
                }else {
                    if (dialogLeft + bubbleLayout.measuredWidth > screenWidth) {
                        bubbleLayout.setLookPosition(anchorLocation[0]-(screenWidth-bubbleLayout.measuredWidth) +rect.width()/2-bubbleLayout.lookWidth/2+lookOffset)
                    }else{
                        bubbleLayout.setLookPosition(anchorLocation[0] - params.x+rect.width()/2-bubbleLayout.lookWidth/2)
                    }

                }


            }
            Log.d("TAG--onGlobalLayout", "setLookPosition: ${lookPosition}" )
            // A non-zero pendingGap replaces verticalGap for good.
            if (pendingGap != 0) verticalGap = pendingGap
            // Subtracting the status bar height turns screen y into window y. For example, anchor
            // y 300, height 50, gap 20 and a bar of 60 give 310.
            params.y = anchorLocation[1] + rect.height() + verticalGap-statusBarHeight
        }
        bubbleLayout.invalidate()

        w.attributes = params
    }

    override fun dismiss() {
        bubbleLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.dismiss()
    }

    private fun getStatusBarHeight(context: Context): Int {
        var height = 0
        if (context is Activity) {
            val frame = Rect()
            context.window?.decorView?.getWindowVisibleDisplayFrame(frame)
            height = frame.top
        }
        return height
    }



    /**
     * Does nothing before onCreate, since the listener is created there; until then, the stored
     * anchor is used by onCreate's first updateLayout.
     */
    private fun refresh() {
        if (layoutListener != null) {
            resetBubble()
            updateLayout()

        }
    }

    fun setContent(view: View?) {

        this.content = view

    }



    fun setBubbleColor(@ColorRes colorRes: Int) {
        bubbleLayout.setBubbleColor(colorRes)
    }

    fun attachToAnchor(view: View) {

        // Only the anchor's size is kept here, while its screen position goes into anchorLocation,
        // so the anchor must already be laid out.
        anchorRect = Rect(0, 0, view.width, view.height)
        view.getLocationOnScreen(anchorLocation)

        refresh()

    }


    fun resetBubble() {
        bubbleLayout.resetBubble()
    }



    fun setSideMargin(margin: Int) {
        this.sideMargin = margin
    }



    fun removeDimBehind() {
        val w = window
        if (w != null) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content?.let {
            bubbleLayout.addView(it)
        }
        setContentView(bubbleLayout)

        screenWidth   = ScreenUtils.getScreenWidth()
        screenHeight  = ScreenUtils.getScreenHeight()




        resetBubble()
        // Measuring before the first layout pass gives updateLayout a bubble width to centre with.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        updateLayout()

        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var lastWidth  = 0
            private var lastHeight = 0

            override fun onGlobalLayout() {
                // Repositions only when the measured size changes, not on every layout pass.
                if (lastWidth != bubbleLayout.measuredWidth || lastHeight != bubbleLayout.measuredHeight) {
                    updateLayout()
                    lastWidth  = bubbleLayout.measuredWidth
                    lastHeight = bubbleLayout.measuredHeight
                }
            }
        }
        bubbleLayout.viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )

        bubbleLayout.setOnClickEdgeListener(object : BubbleLayout.OnClickEdgeListener {
            override fun onClickEdge() {
                if (dismissOnClickEdge) {
                    dismiss()
                }
            }
        })
    }
    override fun setCancelable(flag: Boolean) {
        if (!flag) {
            val w = window ?: return
            // Assigns the flag instead of adding it, so any other window flags set at that point
            // are replaced.
            w.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        super.setCancelable(flag)
    }
}
