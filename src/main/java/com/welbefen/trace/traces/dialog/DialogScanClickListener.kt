/*
 * Records a view click against a dialog: it updates the dialog's tracked info, republishes a
 * snapshot and dispatches a click event. The dialog is held weakly, and the work runs on the
 * state's executor. runClickScan checks the shown bundles first, then falls back to the pending
 * deque, matching by show time.
 */
package com.welbefen.trace.traces.dialog

import android.app.Dialog
import android.view.View
import app.trace.dialogToClickEvent
import com.welbefen.trace.traces.EventDispatcher
import com.welbefen.trace.utils.buildClickInfo
import java.lang.ref.WeakReference

internal class DialogScanClickListener(
    private val dialogWeak: WeakReference<Dialog>,
    private val state: DialogTraceState,
    private val showTime: Long
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Skips the click if the dialog has already been garbage collected.
        val dialog = dialogWeak.get() ?: return
        state.executor.execute { runClickScan(state, dialog, view, showTime) }
    }

    internal companion object {
        fun runClickScan(state: DialogTraceState, dialog: Dialog, view: View, showTime: Long) {
            // ① 尝试在已展示列表中查找目标 Dialog
            val bundle = state.bundleMap[dialog]
            val clickInfo = buildClickInfo(view)

            if (bundle != null) {
                val currentInfo = bundle.dialogInfo
                val updatedInfo = currentInfo.copy(
                    clickInfos = currentInfo.clickInfos.plus(clickInfo)
                )
                // Bundles and infos are immutable copies, so the map entry must be replaced for
                // the new click to persist.
                state.bundleMap[dialog] = bundle.copy(dialogInfo = updatedInfo)
                state.shownSubject.onNext(state.shownSnapshot)
                val event = updatedInfo.dialogToClickEvent(clickInfo)
                EventDispatcher.dispatch(event)
            } else {
                // ② 在待处理队列中查找最后一个 showTime 相同的 Dialog
                val pending = if (!state.hasPendingDialogs) {
                    null
                } else {
                    state.pendingDialogs.findLast { it.showTime == showTime }
                }
                if (pending != null) {
                    // Removing and then re-adding moves the updated entry to the deque's tail;
                    // with duplicate show times, findLast picks the last match.
                    state.pendingDialogs.remove(pending)
                    val updated = pending.copy(clickInfos = pending.clickInfos + clickInfo)
                    state.pendingDialogs.add(updated)
                    state.pendingSubject.onNext(state.pendingSnapshot)
                    val event = pending.dialogToClickEvent(clickInfo)
                    EventDispatcher.dispatch(event)
                }
            }
        }
    }
}
