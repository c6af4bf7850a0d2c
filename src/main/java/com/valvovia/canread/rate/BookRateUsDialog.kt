/*
 * Shows a rate-us dialog tied to an optional book and chapter. Clicks on three views share one
 * onClick, which either only dismisses, opens the feedback screen with bookId and chapterId, or
 * opens the store listing. The last two paths also dismiss after launching.
 */
package com.valvovia.canread.rate

import android.content.Context
import android.os.Bundle
import android.view.View

import com.valvovia.canread.databinding.DialogBookRateUsBinding
import com.valvovia.canread.setting.feedback.FeedbackActivity
import com.valvovia.fanread.R
import com.valvovia.util.IntentUtil

/**
 * bookId and chapterId default to null and are used only as arguments to FeedbackActivity.start.
 */
class BookRateUsDialog(
        context: Context,
        private val bookId: Long? = null,
        private val chapterId: Long? = null
) : com.valvovia.widget.dialog.CommonDialog<DialogBookRateUsBinding>(context), View.OnClickListener {


    override fun getVB(): DialogBookRateUsBinding {
        return DialogBookRateUsBinding.inflate(layoutInflater)
    }

    private fun openFeedback() {
        FeedbackActivity.start(context, bookId, chapterId)
        dismiss()
    }

    private fun rateOnStore() {
        IntentUtil.openStore(context, "com.valvovia.fanread")
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.n1 -> {
                dismiss()
            }
            R.id.es -> {
                openFeedback()
            }
            R.id.ey -> {
                rateOnStore()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside the dialog do not close it, so it ends through the click paths instead.
        setCanceledOnTouchOutside(false)
        dialogVB.button1.setOnClickListener(this)
        dialogVB.button13.setOnClickListener(this)
        dialogVB.imageView.setOnClickListener(this)
    }

}
