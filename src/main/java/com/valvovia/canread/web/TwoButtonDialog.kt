/*
 * Two-button dialog for web pages: confirm confirms the held JsResult, while cancel or any other
 * dismissal cancels it.
 */
package com.valvovia.canread.web

import android.webkit.JsResult

import com.valvovia.widget.dialog.DialogTwoButton

class TwoButtonDialog(
    activity:  BaseWebActivity<*>
): DialogTwoButton(activity) {

    var result: JsResult? = null

    override fun dismiss() {
        result?.let {
            it.cancel()
            result = null
        }
        super.dismiss()
    }

    override fun onCancelClick() {
        result?.cancel()
        result = null
        dismiss()
    }

    override fun onConfirmClick() {
        // The result is cleared before dismiss, so the dismiss override does not also cancel a
        // result that was already confirmed.
        result?.confirm()
        result = null
        dismiss()
    }
}
