/*
 * Shows a star-rating dialog that sends the chosen rating to the server as feedback. The rating
 * listener stores the value in rating and switches which views are visible. onClick routes to
 * dismiss, to a store path that submits with no text and opens the store listing, or to a path
 * that sends the typed text. submitFeedback reads rating when it is called, so it is 0 if the
 * rating never changed.
 */
package com.valvovia.canread.rate

import android.content.Context
import android.os.Bundle
import android.view.View

import api.UserApi
import com.valvovia.canread.databinding.DialogMineRateUsBinding
import com.valvovia.canread.net.service.FeedbackParam
import com.valvovia.fanread.R
import com.valvovia.util.IntentUtil
import com.valvovia.util.ToastHelper
import com.welbefen.network.RetrofitManager

import logging.Logger

class MineRateUsDialog(
        context: Context
) : com.valvovia.widget.dialog.CommonDialog<DialogMineRateUsBinding>(context), View.OnClickListener {

    private var rating = 0

    override fun getVB(): DialogMineRateUsBinding {
        return DialogMineRateUsBinding.inflate(layoutInflater)
    }

    /**
     * Sends the rating without text, then opens the store at once without waiting for the request;
     * only the success callback dismisses the dialog.
     */
    private fun rateOnStore() {
        submitFeedback()
        IntentUtil.openStore(context, "com.valvovia.fanread")
    }

    private fun submitFromInput() {
        submitFeedback(dialogVB.feedbackEdit.text.toString())
    }

    /**
     * Null content is sent as an empty string. On success a toast shows and the dialog closes; a
     * failure shows the server message only when it is non-null; an error is only logged and
     * leaves the dialog open.
     */
    private fun submitFeedback(content: String? = null) {
        RetrofitManager.request(UserApi::class.java, {
            submitFeedback(FeedbackParam(feedback = (content ?: ""), type = 6, fixStar = rating))
        }, onSuccess = {
            Logger.log("submitFeedback succeed")
            ToastHelper.showShort(R.string.gp)
            dismiss()
        }, onFail = {
            Logger.log("rate us to submitFeedback fail, ${it.status}, ${it.message}")
            it.message?.run {
                ToastHelper.showLong(this)
            }
        }, onError = {
            Logger.log("rate us to submitFeedback error, $it")
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ev -> {//close
                dismiss()
            }
            R.id.el -> {//rate
                rateOnStore()
            }
            R.id.f4 -> {//submit
                submitFromInput()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogVB.ratingView.setOnChangeListener {
            rating = it
            // With rating 3 the text box and closeButton show and submitButton hides; with 4 both
            // hide and submitButton shows.
            if (rating <= 3) {
                dialogVB.feedbackEdit.visibility = View.VISIBLE
                dialogVB.submitButton.visibility = View.GONE
                dialogVB.closeButton.visibility = View.VISIBLE
            } else {
                dialogVB.closeButton.visibility = View.GONE
                dialogVB.feedbackEdit.visibility = View.GONE
                dialogVB.submitButton.visibility = View.VISIBLE
            }
        }
        dialogVB.submitButton.setOnClickListener(this)
        dialogVB.closeButton.setOnClickListener(this)
        dialogVB.cancelButton.setOnClickListener(this)
    }

}
