/*
 * Bottom sheet that asks the user to confirm deleting their account, then runs the deletion
 * through RetrofitManager. popup inflates the layout inside scope, points both buttons at this
 * dialog's onClick and shows the sheet. onClick then either closes the sheet or calls
 * deleteAccount. The caller supplies the lambdas that show and hide loading and the success
 * callback, so the dialog holds no loading UI of its own.
 */
package com.valvovia.canread.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.valvovia.canread.databinding.DialogLogoutBinding
import com.valvovia.fanread.R
import com.valvovia.plugin.pay.GpBillingManager
import com.valvovia.util.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welbefen.network.RetrofitManager
import api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class LogoutDialog(
    private val act: Activity,
    private val scope: CoroutineScope,
    private val showLoading: () -> Unit,
    private val dismissLoading: () -> Unit,
    private val deleteSucceed: () -> Unit,
) : BottomSheetDialog(act, R.style.gu), View.OnClickListener {
    /**
     * Assigned only in popup, so reading it before popup has run throws.
     */
    private lateinit var binding: DialogLogoutBinding

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closes the sheet if it is up and hides the caller's loading indicator.
            R.id.eo -> {
                dismissIfShowing()
                dismissLoading.invoke()
            }

            R.id.ep -> {
                deleteAccount()
            }
        }
    }

    fun deleteAccount() {
        // The first block shows loading and then calls cancelAccount on UserApi. On success the
        // sheet closes before deleteSucceed runs. Both failure paths only hide loading, which
        // leaves the sheet open. statusCheck is a predicate that is true when status is 601.
        RetrofitManager.request(
            UserApi::class.java,
            {
                showLoading.invoke()
                cancelAccount()
            },
            {
                dismissIfShowing()
                Logger.log("deleteAccount succeed")
                deleteSucceed.invoke()
            },
            {
                Logger.log("deleteAccount fail, ${it.status}, ${it.message}")
                dismissLoading.invoke()
                it.message?.let { msg -> ToastHelper.showLong(msg) }
            },
            onError = {
                Logger.log("deleteAccount error, $it")
                dismissLoading.invoke()
            },
            tag = GpBillingManager.Tag::class.java,
            statusCheck = { it.status == 601 },
        )
    }

    fun dismissIfShowing() {
        // The guard lets any path call this without first checking whether the sheet is visible.
        if (isShowing) {
            dismiss()
        }
    }

    fun popup() {
        scope.launch {

            val binding = DialogLogoutBinding.inflate(LayoutInflater.from(act)).apply {
                setContentView(root)

                confirmButton.setOnClickListener(this@LogoutDialog)
                cancelButton.setOnClickListener(this@LogoutDialog)
            }
            this@LogoutDialog.binding = binding

            show()
        }
    }

    companion object
}
