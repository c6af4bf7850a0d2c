package com.welbefen.trace.traces.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 轻量级扫描任务
 */
public final class DialogScanTask implements Runnable {
    /**
     * The fields are final, so each task scans with the values it was built with.
     */
    public final Dialog dialog;
    public final View view;
    public final long timestamp;

    public DialogScanTask(DialogTraceState state, Dialog dialog, View view, long timestamp) {
        this.dialog = dialog;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // scan gets null first, then the dialog, view and timestamp.
        DialogLifeTrace$dialogListener$1$show$1$1$scanListeners$3.scan(null, dialog, view, timestamp);
    }
}
