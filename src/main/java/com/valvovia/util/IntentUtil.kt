package com.valvovia.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtil {
    fun openUrl(context: Context, url: String?, onJump: () -> Unit = {}) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            onJump()
            return
        }

        ToastHelper.showLong("You don't have an app market installed, not even a browser!")
    }

    fun openStore(context: Context, appId: String, onJump: () -> Unit = {}) {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the store activity start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("market://details?id=$appId")

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            onJump()
            return
        }

        openUrl(context, "https://play.google.com/store/apps/details?id=$appId", onJump)
    }
}
