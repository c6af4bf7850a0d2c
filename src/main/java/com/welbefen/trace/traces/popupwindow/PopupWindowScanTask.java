package com.welbefen.trace.traces.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/** Runs a click scan for a shown PopupWindow. */
public final class PopupWindowScanTask implements Runnable {
    /**
     * The fields are final, so a task always scans the window, view and timestamp given at
     * construction.
     */
    public final PopupWindowTraceState state;
    public final PopupWindow popupWindow;
    public final View view;
    public final long timestamp;

    public PopupWindowScanTask(PopupWindowTraceState state, PopupWindow popupWindow, View view, long timestamp) {
        this.state = state;
        this.popupWindow = popupWindow;
        this.view = view;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // scan gets the state first, then the popup window, view and timestamp.
        ClickScanHandler.Companion.handleClick(state, popupWindow, view, timestamp);
    }
}
