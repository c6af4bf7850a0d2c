/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle.ads, which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a play ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded ad: loaded once, it plays once to its end (reward earned). */
public class RewardedAd extends BaseAd {
    private RewardedAdListener adListener;
    private boolean loaded;

    public RewardedAd(Context context, String placementId, AdConfig config) {
        super(context, placementId);
    }

    public RewardedAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(RewardedAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    public Boolean canPlayAd() {
        return loaded;
    }

    public void play() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdListener l = adListener;
            if (l == null) return;
            l.onAdStart(this);
            l.onAdImpression(this);
            l.onAdRewarded(this);
            l.onAdEnd(this);
        });
    }
}
