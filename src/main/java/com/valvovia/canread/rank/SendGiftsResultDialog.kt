/*
 * Shows the result of sending a gift: the gift image, the selected count prefixed with "x", and
 * the score count. The window spans the full screen width and is not dismissed by outside taps.
 * Its button closes both the dialog and the SendGiftsDialogActivity that hosts it.
 */
package com.valvovia.canread.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.valvovia.canread.databinding.DialogSendGiftsResultBinding
import com.valvovia.canread.net.service.GiftModel
import com.valvovia.widget.dialog.CommonDialog

class SendGiftsResultDialog(
    context: SendGiftsDialogActivity,
    val gift: GiftModel)
    : CommonDialog<DialogSendGiftsResultBinding>(context), View.OnClickListener {

    var activity: SendGiftsDialogActivity = context

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.button.setOnClickListener(this)
        dialogVB.drawView.setImageURI(gift.image)
        // For a selectCount of 3, the label reads "x3".
        dialogVB.textFirst.text = "x" + gift.selectCount
        dialogVB.textSecond.text = "${gift.scoreCount}"
    }

    override fun configWindow(window: Window) {
        // Outside taps are ignored, so the button is the intended way to close the dialog.
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override fun onClick(v: View) {
        when (v) {
            dialogVB.button -> {
                dismiss()
                // Finishing the host activity as well takes the user off the gift screen entirely.
                activity.finish()
            }
        }
    }

    override fun getVB(): DialogSendGiftsResultBinding =
        DialogSendGiftsResultBinding.inflate(layoutInflater)
}
