/*
 * Holds the shared state for dialog tracing: a deque of pending dialog infos and a map from shown
 * dialogs to their bundles. Each has a subject that receives list snapshots after changes.
 */
package com.welbefen.trace.traces.dialog

import android.app.Dialog
import com.welbefen.trace.models.DialogInfo
import com.welbefen.trace.traces.ClickTrackingAccessibilityDelegate
import com.welbefen.trace.utils.ClickScanListeners
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Deque
import java.util.concurrent.Executor

class DialogTraceState(
    val executor: Executor,
    val hasPendingDialogs: Boolean,
    val pendingDialogs: Deque<DialogInfo>,
    val pendingSubject: PublishSubject<List<DialogInfo>>,
    val bundleMap: MutableMap<Dialog, DialogTraceBundle>,
    val shownSubject: PublishSubject<List<DialogInfo>>,
) {

    /**
     * Each read copies the deque into a new list, so later deque changes don't alter it.
     */
    val pendingSnapshot: List<DialogInfo>
        get() = pendingDialogs.toList()

    val shownSnapshot: List<DialogInfo>
        get() = bundleMap.values.map { it.dialogInfo }


    data class DialogTraceBundle(
        val dialogInfo: DialogInfo,
        val clickDelegates: Deque<ClickTrackingAccessibilityDelegate>,
        val clickScanListeners: ClickScanListeners,
    )
}
