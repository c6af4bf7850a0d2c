/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.bytedance.sdk.openadsdk.api.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

/** A loaded banner: an empty view that reports itself shown once it is attached. */
public class PAGBannerAd {
    private final View bannerView = new FrameLayout(Utils.getApp());
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd() {
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShowed();
            }

            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new PAGBannerAd()));
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
