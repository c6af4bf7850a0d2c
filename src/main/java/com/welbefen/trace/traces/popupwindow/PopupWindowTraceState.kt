/*
 * Gathers the state shared by the popup click handlers. It holds the per-window bundles and the
 * deque of window infos used when a window has no bundle. It also holds the background executor,
 * the show-tracking flag, and two RxJava subjects together with the lists they publish.
 * ClickScanHandler reads and replaces entries here from the background executor, then emits the
 * current list on the matching subject.
 */
package com.welbefen.trace.traces.popupwindow

import android.widget.PopupWindow
import com.welbefen.trace.models.ActivityInfo
import com.welbefen.trace.models.ClickInfo
import com.welbefen.trace.models.PopupWindowInfo
import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import com.welbefen.trace.utils.ClickScanListeners
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Deque
import java.util.concurrent.Executor

internal class PopupWindowTraceState {
    internal val clickDelegates: Deque<PopupWindowInfo>
        get() = throw NullPointerException()

    internal val windowBundles: MutableMap<PopupWindow, PopupWindowTraceBundle>
        get() = throw NullPointerException()

    internal val bgExecutor: Executor
        get() = throw NullPointerException()

    internal val isTrackingShow: Boolean
        get() = throw NullPointerException()

    internal val showSubject: PublishSubject<List<PopupWindowInfo>>
        get() = throw NullPointerException()

    internal val showInfoList: List<PopupWindowInfo>
        get() = throw NullPointerException()

    internal val activityInfo: ActivityInfo
        get() = throw NullPointerException()

    internal val clickSubject: PublishSubject<List<ClickInfo>>
        get() = throw NullPointerException()

    internal val clickInfoList: List<ClickInfo>
        get() = throw NullPointerException()

    /**
     * Ties a window's recorded info to the delegates installed in its views and to its scan
     * listeners; handlers replace the whole bundle through copy.
     */
    data class PopupWindowTraceBundle(
        val windowInfo: PopupWindowInfo,
        val clickDelegates: Deque<ClickTrackingAccessibilityDelegate>,
        val clickScanListeners: ClickScanListeners,
    )
}
