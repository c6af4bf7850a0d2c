/*
 * Asks the user to confirm an environment switch. Confirming logs out without the flag
 * LoginController.logout takes, and the dialog stays open until the callback. On success, it
 * stores the opposite of the isTest captured at creation and asks AboutActivity to restart. On
 * failure, it shows a toast.
 */
package com.valvovia.canread.setting

import com.valvovia.canread.login.LoginController
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.ToastHelper
import com.valvovia.widget.dialog.DialogTwoButton

class AboutEnvSwitchDialog(
    private val activity: AboutActivity,
    private val isTest: Boolean,
    private val targetEnv: String,
    content: String
) : DialogTwoButton(activity, content = content) {

    override fun onCancelClick() {
        dismiss()
    }

    override fun onConfirmClick() {
        activity.showLoad()
        LoginController.logout(false) { success ->
            activity.closeLoad()
            if (success) {
                // Negates the captured value rather than re-reading the config, so the stored flag
                // always ends up opposite to the one shown in the dialog.
                CanreadConfig.setUseTestEnv(!isTest)
                activity.requestEnvSwitch(targetEnv)
            } else {
                ToastHelper.showLong("Logout failed")
            }
            dismiss()
        }
    }
}
