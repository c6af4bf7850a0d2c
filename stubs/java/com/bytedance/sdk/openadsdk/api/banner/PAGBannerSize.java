/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.bytedance.sdk.openadsdk.api.banner;

public final class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    private final int width;
    private final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
