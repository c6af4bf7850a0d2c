/*
 * A single-button dialog that holds a JS alert result and confirms it on dismissal, so the page is
 * never left waiting on the alert.
 */
package com.valvovia.canread.web.fragment

import android.content.Context
import android.webkit.JsResult
import com.valvovia.widget.dialog.DialogOneButton

class OneButtonDialog(context: Context): DialogOneButton(context) {
    var result: JsResult? = null

    override fun onConfirm() {
        dismiss()
    }

    override fun dismiss() {
        result?.confirm()
        result = null
        super.dismiss()
    }
}
