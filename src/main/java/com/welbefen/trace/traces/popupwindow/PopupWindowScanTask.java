package com.welbefen.trace.traces.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/** Runs a click scan for a shown PopupWindow. */
public final class PopupWindowScanTask implements Runnable {
    /**
     * The fields are final, so a task always scans the window, view and timestamp given at
     * construction.
     */
    public final PopupWindow popupWindow;
    public final View view;
    public final long timestamp;

    public PopupWindowScanTask(PopupWindowTraceState state, PopupWindow popupWindow, View view, long timestamp) {
        this.popupWindow = popupWindow;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // scan gets null first, then the popup window, view and timestamp.
        PopupWindowLifeTrace$listener$1$show$1$1$clickScanListeners$3.scan(null, popupWindow, view, timestamp);
    }
}
