/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String placementId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGRewardedAd()));
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, watched to the end (reward earned), then closed. */
    public void show(Activity activity) {
        PAGRewardedAdInteractionListener l = listener;
        if (l == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShowed);
        main.post(() -> l.onUserEarnedReward(new PAGRewardItem(1, "reward")));
        main.post(l::onAdDismissed);
    }
}
