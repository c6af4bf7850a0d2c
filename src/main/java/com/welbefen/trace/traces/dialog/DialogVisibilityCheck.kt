/*
 * Returns true only while the weakly held dialog exists and is showing.
 */
package com.welbefen.trace.traces.dialog

import android.app.Dialog
import java.lang.ref.WeakReference

internal class DialogVisibilityCheck(
    private val dialogWeak: WeakReference<Dialog>
) : () -> Boolean {
    override fun invoke(): Boolean = dialogWeak.get()?.isShowing == true
}
