/*
 * Wraps the accessibility delegate of each view under a root so clicks on them are reported.
 * Invoking it starts a scan only while BehaviorTrace reports a registered activity and needScan
 * returns true. The tree is walked on the background executor with a callback that never prunes.
 * Each delegate swap is posted back to the root view's thread, and each new delegate goes to
 * newDelegate before it is installed.
 */
package com.welbefen.trace.utils

import android.view.View
import com.welbefen.trace.BehaviorTrace
import com.welbefen.trace.R
import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

internal class IdleScanAction(
    private val needScan: () -> Boolean,
    private val bgExecutor: Executor,
    private val view: View,
    private val newDelegate: (ClickTrackingAccessibilityDelegate) -> Unit,
    private val click: (View) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        if (BehaviorTrace.isActivityRegistered() && needScan()) {
            bgExecutor.execute { scanChildren(view, newDelegate, click) }
        }
    }

    companion object {
        private fun scanChildren(
            view: View,
            newDelegate: (ClickTrackingAccessibilityDelegate) -> Unit,
            click: (View) -> Unit,
        ) {
            traverseViews(view, object : (View) -> Boolean {
                override fun invoke(child: View): Boolean {
                    view.post {
                        // If reading the current delegate throws, as the reflective lookup can,
                        // the view is skipped.
                        runCatching { getAccessibilityDelegate(child) }.onSuccess {
                            val tag = child.getTag(R.id.click_event_tag)
                            // Parsed as null || (not tracking && not marked). A view with no
                            // delegate is always wrapped; a view already holding a tracking
                            // delegate, or carrying scanMarker, keeps its delegate.
                            if (it == null || it !is ClickTrackingAccessibilityDelegate && tag != scanMarker) {
                                child.setTag(R.id.click_event_tag, scanMarker)
                                // The previous delegate and the view are held weakly, and
                                // registration is checked again at click time before forwarding.
                                val delegate = ClickTrackingAccessibilityDelegate(
                                    WeakReference(it),
                                    WeakReference(child),
                                    { clicked: View ->
                                        if (BehaviorTrace.isActivityRegistered()) {
                                            click(clicked)
                                        }
                                    }
                                )
                                newDelegate(delegate)
                                child.accessibilityDelegate = delegate
                            }
                        }
                    }
                    return true
                }
            })
        }

    }
}
