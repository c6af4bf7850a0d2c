/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) no registry here serves. Called members only: a load succeeds and a
 * show ends with the callbacks the SDK makes after a completed ad (reward granted).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner: a load succeeds on the main thread, shows a plain grey "Ad" placeholder of the banner's size and
 * counts one impression.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChildCount() == 0 && adSize != null) {
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(0xFFDDDDDD);
                float density = getResources().getDisplayMetrics().density;
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.getHeight() * density)));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {
        adListener = null;
    }
}
