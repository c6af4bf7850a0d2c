/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle.ads, which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a play ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.vungle.ads;

import android.content.Context;

public abstract class BaseAd {
    private final String placementId;

    protected BaseAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
