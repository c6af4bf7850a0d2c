package com.valvovia.canread.util

import android.app.Activity
import com.valvovia.util.IntentUtil

/**
 * Takes the user to the app's store page, where a newer version is offered (About, when the
 * version check found one).
 */
object UserCenterNavigator {
    fun open(activity: Activity) = IntentUtil.openStore(activity, activity.packageName)
}
