package listener

import android.view.View

/**
 * A click that also hands on the clicked view's id, as the fragments' onViewClick receives it.
 */
interface ViewClickListener {
    fun onViewClick(view: View, viewId: Int)
}
