package com.welbefen.util.ext

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import util.ActivityResolver

object ContextExt {

    fun getColorCompat(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun findActivity(context: Context?): Activity? = ActivityResolver.resolve(context)
}
