/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) no registry here serves. Called members only: a load succeeds and a
 * show ends with the callbacks the SDK makes after a completed ad (reward granted).
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Width and height in dp; an adaptive banner keeps the width and takes the standard height. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, Math.min(maxHeight, BANNER.height));
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER.height);
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER.height);
    }
}
