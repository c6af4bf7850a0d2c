package com.cymeren.adsbox.utils

import android.content.res.Resources

object AdSizeUtils {
    /**
     * Dp to px dp 2 px int.
     *
     * @param dpValue the dp value
     * @return the int
     */
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }
}
