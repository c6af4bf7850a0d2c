/*
 * Stand-in for Unity Ads (com.unity3d.ads / com.unity3d.services), which no registry here serves.
 * Called members only: initialize succeeds, a load succeeds and a show ends with the callbacks the
 * SDK makes after a completed ad (reward granted).
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    public static final UnityBannerSize standard = new UnityBannerSize(320, 50);

    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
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
