/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: it loads into itself, empty, and counts one impression. */
public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setAllowShowCloseBtn(boolean allow) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onLoadSuccessed(ids);
            listener.onLogImpression(ids);
        });
    }

    public void onPause() {}

    public void onResume() {}

    public void release() {
        listener = null;
    }
}
