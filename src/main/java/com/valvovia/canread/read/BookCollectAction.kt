/*
 * Marks the reader's current novel as collected by setting its flag to 1, then shows a short
 * toast.
 */
package com.valvovia.canread.read

import com.valvovia.fanread.R
import com.valvovia.util.ToastHelper

internal class BookCollectAction(val activity: ReaderActivity) : () -> Unit{
    override fun invoke() {
        activity.novel.isCollect = 1
        ToastHelper.showShort(R.string.mh)
    }
}
