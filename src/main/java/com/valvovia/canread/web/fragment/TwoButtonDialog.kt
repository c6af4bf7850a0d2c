/*
 * A two-button dialog that holds a JS confirm result and settles it once: confirm or cancel by
 * button, and cancel on any other dismissal.
 */
package com.valvovia.canread.web.fragment

import android.content.Context
import android.webkit.JsResult
import com.valvovia.widget.dialog.DialogTwoButton

class TwoButtonDialog(context: Context): DialogTwoButton(context){
    var result: JsResult? = null

    override fun onCancelClick() {
        result?.cancel()
        result = null
        dismiss()
    }

    override fun onConfirmClick() {
        result?.confirm()
        result = null
        dismiss()
    }

    /**
     * The button handlers clear result before dismissing, so this cancel only applies to back
     * presses or outside dismissals.
     */
    override fun dismiss() {
        result?.cancel()
        result = null
        super.dismiss()
    }
}
