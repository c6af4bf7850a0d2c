/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded video: loaded once, it is shown once to its end (reward earned), then closed. */
public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) listener.onLoadSuccess(ids);
        });
        main.post(() -> {
            ready = true;
            if (listener != null) listener.onVideoLoadSuccess(ids);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardVideoListener l = listener;
            if (l == null) return;
            l.onAdShow(ids);
            l.onVideoComplete(ids);
            l.onEndcardShow(ids);
            l.onAdClose(ids, new RewardInfo(true));
        });
    }
}
