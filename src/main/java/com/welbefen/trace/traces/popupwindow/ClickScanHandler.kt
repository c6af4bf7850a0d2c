/*
 * Records a click on a view inside a popup window into the shared trace state. Invoking the
 * handler only checks that the window is still reachable and hands the work to the background
 * executor. handleClick then appends the click either to the window's bundle or to the matching
 * entry in the click deque. It publishes the updated list on the matching subject and dispatches a
 * click event.
 */
package com.welbefen.trace.traces.popupwindow

import android.view.View
import android.widget.PopupWindow
import com.welbefen.trace.traces.EventDispatcher
import com.welbefen.trace.utils.buildClickInfo
import app.trace.popupToClickEvent
import java.lang.ref.WeakReference

internal class ClickScanHandler(
    private val weakWindow: WeakReference<PopupWindow>,
    private val state: PopupWindowTraceState,
    private val showTime: Long,
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        weakWindow.get()?.let { window ->
            state.bgExecutor.execute { handleClick(state, window, view, showTime) }
        }
    }

    companion object {
        fun handleClick(
            state: PopupWindowTraceState,
            window: PopupWindow,
            view: View,
            showTime: Long
        ) {
            with(state) {
                val clickInfo = buildClickInfo(view)
                val bundle = windowBundles[window]
                // A window with a bundle takes precedence; with no bundle and show tracking off,
                // the click is dropped.
                when {
                    bundle != null -> {
                        val windowInfo = bundle.windowInfo
                        // The info is immutable, so a copy with the click appended replaces the
                        // whole bundle; a window with two clicks ends up with a list of three.
                        val newInfo = windowInfo.copy(clickInfos = windowInfo.clickInfos + clickInfo)
                        windowBundles[window] = bundle.copy(windowInfo = newInfo)
                        showSubject.onNext(showInfoList)
                        EventDispatcher.dispatch(newInfo.popupToClickEvent(clickInfo))
                    }

                    isTrackingShow -> {
                        // the last recorded window with the same show time
                        val old = clickDelegates.lastOrNull { it.showTime == showTime }
                        if (old != null) {
                            // Removing and re-adding moves the updated entry to the tail, so the
                            // next lastOrNull for this showTime finds it and not the older copy.
                            clickDelegates.remove(old)
                            val new = old.copy(clickInfos = old.clickInfos + clickInfo)
                            clickDelegates.add(new)
                            clickSubject.onNext(clickInfoList)
                            EventDispatcher.dispatch(old.popupToClickEvent(clickInfo))
                        }
                    }
                }
            }
        }
    }
}
