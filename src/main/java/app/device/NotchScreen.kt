/*
 * Lets any Activity ask WindowHelper whether its screen has a notch.
 */
package app.device

import android.app.Activity
import statusbar.WindowHelper

fun Activity.hasNotchScreen(): Boolean = WindowHelper.hasNotchScreen(this)
