/*
 * Screen with a single button that opens LogoutDialog. The activity hands the dialog its
 * lifecycleScope and its own show-loading and close-loading callbacks. When the dialog's success
 * callback fires, deleteAccountSuccess shows a toast and logs out with the flag set to true. After
 * a successful logout, the activity finishes with RESULT_OK so the screen that started it can
 * react. A failed logout leaves the screen open with an error toast.
 */
package com.valvovia.canread.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.valvovia.canread.base.BaseActivity
import com.valvovia.canread.databinding.ActivityLogoutBinding
import com.valvovia.canread.login.LoginController
import com.valvovia.canread.views.LogoutDialog
import com.valvovia.fanread.R
import com.valvovia.util.ToastHelper
import ext.TitleBarUtils

class LogoutActivity : BaseActivity<ActivityLogoutBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TitleBarUtils.initTitleBar(this, mViewBinding.titleBar, getString(R.string.f3))
        mViewBinding.logoutButton.setOnClickListener(this)
    }

    /**
     * Unlike the other screens, this overrides the single-argument onClick and calls super first.
     * The id is read with a safe call, so a null view matches no branch.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.eq -> {
                LogoutDialog(
                    this,
                    lifecycleScope,
                    { showLoad() },
                    { closeLoad() },
                    { deleteAccountSuccess() })
                    .popup()
            }
        }
    }


    private fun deleteAccountSuccess() {
        ToastHelper.showShort(R.string.f7)
        // closeLoad runs in the callback whether or not the logout succeeds, so the loading
        // indicator never stays up after the logout finishes.
        LoginController.logout(true) { success ->
            closeLoad()
            if (success) {
                setResult(Activity.RESULT_OK)
                finish()
            } else ToastHelper.showLong("Logout failed")
        }
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, LogoutActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getVBin(): ActivityLogoutBinding {
        return ActivityLogoutBinding.inflate(layoutInflater)
    }
}
