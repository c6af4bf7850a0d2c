/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle.ads, which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a play ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/** A banner: the load gives an empty view, which starts and counts one impression. */
public class BannerAd extends BaseAd {
    private final BannerAdSize size;
    private BannerAdListener adListener;
    private View bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize size) {
        super(context, placementId);
        this.size = size;
        bannerView = new FrameLayout(context);
    }

    public BannerAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void load() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (adListener != null) adListener.onAdLoaded(this);
        });
        main.post(() -> {
            if (adListener == null) return;
            adListener.onAdStart(this);
            adListener.onAdImpression(this);
        });
    }

    public void finishAd() {
        bannerView = null;
        if (adListener != null) adListener.onAdEnd(this);
    }
}
