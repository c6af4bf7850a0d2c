/*
 * Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services), which no registry here serves.
 * Called members only: initialize succeeds, a load succeeds and a show ends with the callbacks the
 * SDK makes after a completed ad (reward granted).
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: it loads into itself, empty, and tells its listener. */
public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerLoaded(this);
        });
    }

    public void destroy() {
        listener = null;
    }
}
