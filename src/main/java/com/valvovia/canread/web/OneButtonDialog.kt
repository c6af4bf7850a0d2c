/*
 * Dialog for web pages that confirms its held JsResult once on any dismissal, including through
 * the confirm button.
 */
package com.valvovia.canread.web

import android.webkit.JsResult

import com.valvovia.widget.dialog.DialogOneButton

class OneButtonDialog(
    activity:  BaseWebActivity<*>
): DialogOneButton(activity) {

    var result: JsResult? = null

    override fun dismiss() {
        result?.confirm()
        result = null
        super.dismiss()
    }

    override fun onConfirm() {
        dismiss()
    }
}
