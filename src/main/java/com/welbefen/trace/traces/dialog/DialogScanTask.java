/*
 * Packages a dialog click scan as a Runnable: the constructor captures state, dialog, view and
 * timestamp in final fields, and run passes them unchanged to
 * DialogScanClickListener.Companion.runClickScan.
 */
package com.welbefen.trace.traces.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 轻量级扫描任务
 */
public final class DialogScanTask implements Runnable {
    public final DialogTraceState state;
    public final Dialog dialog;
    public final View view;
    public final long timestamp;

    public DialogScanTask(DialogTraceState state, Dialog dialog, View view, long timestamp) {
        this.state = state;
        this.dialog = dialog;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // scan gets the state first, then the dialog, view and timestamp.
        DialogScanClickListener.Companion.runClickScan(state, dialog, view, timestamp);
    }
}
