/*
 * Reports true only while the weakly held popup window still exists and is showing; a collected
 * window reads as false.
 */
package com.welbefen.trace.traces.popupwindow

import android.widget.PopupWindow
import java.lang.ref.WeakReference

internal class WindowShowingCheck(
    private val weakWindow: WeakReference<PopupWindow>,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return weakWindow.get()?.isShowing == true
    }
}
