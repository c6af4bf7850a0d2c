package com.welbefen.util.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import util.ActivityResolver

object ContextExt {

    fun getColorCompat(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun findActivity(context: Context?): Activity? = ActivityResolver.resolve(context)
}

/**
 * The process came back on a restored screen without passing the start page (CanreadConfig's
 * pendingIndex is still -1): the app starts again from its launcher and this screen closes.
 */
fun Activity.handleInvalidConfig() {
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    finish()
}
