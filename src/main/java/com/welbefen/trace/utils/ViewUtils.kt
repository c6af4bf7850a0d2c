/*
 * Provides helpers that read click details from views and walk view trees, which findViewText and
 * IdleScanAction's scan both build on.
 */
package com.welbefen.trace.utils

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welbefen.trace.BehaviorTrace
import com.welbefen.trace.models.ClickInfo
import com.welbefen.trace.traces.NamedItem
import com.welbefen.trace.traces.TitledItem

// Tag value marking a view whose accessibility delegate has already been wrapped
internal val scanMarker = Any()

internal fun buildClickInfo(view: View): ClickInfo {
    // A missing id name becomes an empty string. extraInfo prefers the view's own NamedItem name,
    // then a NamedItem stored as its tag, else null.
    return ClickInfo(
        name = if (view is TitledItem) view.title else view::class.java.name,
        viewId = view.id,
        viewIdName = BehaviorTrace.getIdName(view.id) ?: "",
        clickTime = System.currentTimeMillis(),
        viewText = findViewText(view),
        extraInfo = if (view is NamedItem) view.name else (view.tag as? NamedItem)?.name,
    )
}

internal fun findViewText(view: View): String {
    val result = StringBuilder()
    // Joins the text of every non-blank TextView in the subtree, root included, with "; ": labels
    // OK and Cancel give "OK; Cancel".
    traverseViews(view, object : (View) -> Boolean {
        override fun invoke(view: View): Boolean {
            if (view is TextView && !view.text.isNullOrBlank()) {
                if (!result.isNullOrBlank()) result.append("; ")
                result.append(view.text)
            }
            return true
        }
    })
    return result.toString()
}

@SuppressLint("DiscouragedPrivateApi")
internal fun getAccessibilityDelegate(view: View): View.AccessibilityDelegate? {
    // From API 29 the public getter is used; older versions read the private field by reflection,
    // which may throw.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        view.accessibilityDelegate
    } else {
        View::class.java.getDeclaredField("mAccessibilityDelegate")
            .apply { isAccessible = true }
            .get(view) as? View.AccessibilityDelegate
    }
}


/**
 * Visits the root, then each child, recursing into groups. A false return skips a group's
 * children, or a leaf's later siblings. For root [A[a1,a2], b], false at a1 skips a2 but still
 * visits b. A null child also ends that level.
 */
internal fun traverseViews(view: View, handleChild: (View) -> Boolean) {
    if (!handleChild.invoke(view)) return
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val view = view.getChildAt(i) ?: return
            if (view is ViewGroup) {
                traverseViews(view, handleChild)
            } else {
                if (!handleChild.invoke(view)) {
                    return
                }
            }
        }
    }
}
