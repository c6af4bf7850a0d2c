/*
 * Two-button prompt over ReaderActivity: cancel finishes the activity at once, while confirm hands
 * the finish to addToLib as a callback.
 */
package com.valvovia.canread.read

import com.valvovia.widget.dialog.DialogTwoButton

class AddToLibDialog(private val activity: ReaderActivity, tip: String, confirmText: String) :
    DialogTwoButton(activity, confirmText = confirmText, content = tip, lines = 2) {
    override fun onCancelClick() {
        dismiss()
        activity.finish()
    }

    override fun onConfirmClick() {
        dismiss()
        // The finish runs only from the addToLib callback, which is passed with the tag "2".
        activity.addToLib({
            activity.finish()
        }, "2")
    }
}
