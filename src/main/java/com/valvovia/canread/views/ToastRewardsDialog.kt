/*
 * Shows a centered, dimmed, wrap-content dialog with HTML-formatted tips text and an animation
 * loaded from svgaPath, and cancels it about two seconds after onStart. The cancel runnable is
 * posted on titleText. onDetachedFromWindow removes it, so a pending cancel does not outlive the
 * dialog's window. Touching outside or pressing back also cancels it.
 */
package com.valvovia.canread.views

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.valvovia.canread.databinding.DialogToastRewardsBinding
import com.valvovia.canread.util.loadVipImage
import com.valvovia.canread.util.pickVipResource
import com.valvovia.fanread.R
import com.valvovia.widget.dialog.CommonDialog

class ToastRewardsDialog(
   activity: Activity,
   private val tips: String,
   private val svgaPath: String
) : CommonDialog<DialogToastRewardsBinding>(activity) {
   private val dismissRunnable = Runnable {
      dismissIfShowing()
   }

   /**
    * Guards against cancelling again when the user has already dismissed the dialog before the
    * delay ends.
    */
   private fun dismissIfShowing() {
      if (isShowing) {
         cancel()
      }
   }

   override fun getVB(): DialogToastRewardsBinding = DialogToastRewardsBinding.inflate(layoutInflater)
   override fun configWindow(window: Window) {
      val lp = window.attributes
      lp.width = WindowManager.LayoutParams.WRAP_CONTENT
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT
      window.attributes = lp
      window.setGravity(Gravity.CENTER)
      window.setDimAmount(0.4f)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // tips is parsed as HTML markup, not shown as literal text.
      dialogVB.titleText.text = Html.fromHtml(tips)
      dialogVB.container.setBackgroundResource(pickVipResource(R.drawable.nh))
      dialogVB.animationView.loadVipImage(svgaPath)
      dialogVB.titleText.setTextColor(ContextCompat.getColor(context, pickVipResource(R.color.jn, R.color.kg)))
      setCancelable(true)
      setCanceledOnTouchOutside(true)
   }

   override fun onDetachedFromWindow() {
      // The callback is removed only when checkVBInit reports the binding ready, so dialogVB is
      // not touched before onCreate has inflated it.
      if (checkVBInit()) {
         dialogVB.titleText.removeCallbacks(dismissRunnable)
      }
      super.onDetachedFromWindow()
   }

   /**
    * Each onStart posts a fresh two-second cancel; when the dialog is shown again, the timer
    * restarts from that show.
    */
   override fun onStart() {
      super.onStart()
      // dismiss automatically after two seconds
      dialogVB.titleText.postDelayed(dismissRunnable, 2000)
   }
}
