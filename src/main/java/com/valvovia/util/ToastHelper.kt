/*
 * Every method ends in one of four ToastUtils calls. show, showRes, showToast and showText are
 * aliases that give the short duration, and showLongText gives the long one.
 */
package com.valvovia.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.ToastUtils

/**
 * The app's toasts, shown through blankj's ToastUtils on the main thread.
 */
object ToastHelper {

    /**
     * Returns the object itself, so ToastHelper.instance.show(...) and ToastHelper.show(...) make
     * the same call.
     */
    val instance get() = this

    fun showLong(text: CharSequence?) = ToastUtils.showLong(text)

    fun showLong(@StringRes resId: Int) = ToastUtils.showLong(resId)

    fun showShort(text: CharSequence?) = ToastUtils.showShort(text)

    fun showShort(@StringRes resId: Int) = ToastUtils.showShort(resId)

    fun show(text: CharSequence?) = showShort(text)

    fun show(@StringRes resId: Int) = showShort(resId)

    fun showRes(@StringRes resId: Int) = showShort(resId)

    fun showToast(@StringRes resId: Int) = showShort(resId)

    fun showText(text: CharSequence?) = showShort(text)

    fun showLongText(text: CharSequence?) = showLong(text)
}
