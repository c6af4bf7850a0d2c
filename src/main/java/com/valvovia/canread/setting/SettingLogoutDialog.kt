/*
 * Confirms a logout from SettingActivity. It shows loading and calls LoginController.logout with
 * the flag set to true. On success, it sets RESULT_OK and finishes the activity. On failure, it
 * shows a toast.
 */
package com.valvovia.canread.setting

import android.app.Activity
import com.valvovia.canread.login.LoginController
import com.valvovia.util.ToastHelper
import com.valvovia.widget.dialog.DialogTwoButton

class SettingLogoutDialog(
    private val activity: SettingActivity,
    title: String,
    message: String,
    confirm: String
) : DialogTwoButton(
    activity,
    title,
    message,
    confirmText = confirm
) {
    override fun onCancelClick() {
        dismiss()
    }

    override fun onConfirmClick() {
        activity.showLoad()
        LoginController.logout(true) { success ->
            activity.closeLoad()
            if (success) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else ToastHelper.showLong("Logout failed")
        }
        // Runs right after the logout request, without waiting for the callback. The callback
        // still finishes the activity later.
        dismiss()
    }
}
