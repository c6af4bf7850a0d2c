/*
 * Declares one callback that receives the Activity on moving to the foreground.
 */
package com.valvovia.tracker

import android.app.Activity

interface ForegroundCallback {
    fun onMoveToForeground(activity: Activity)
}
