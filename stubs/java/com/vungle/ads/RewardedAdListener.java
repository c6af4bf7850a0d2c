/*
 * Stand-in for the Vungle (Liftoff Monetize) SDK, com.vungle.ads, which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a play ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.vungle.ads;

public interface RewardedAdListener {
    void onAdLoaded(BaseAd ad);

    void onAdStart(BaseAd ad);

    void onAdImpression(BaseAd ad);

    void onAdEnd(BaseAd ad);

    void onAdClicked(BaseAd ad);

    void onAdLeftApplication(BaseAd ad);

    void onAdRewarded(BaseAd ad);

    void onAdFailedToLoad(BaseAd ad, VungleError error);

    void onAdFailedToPlay(BaseAd ad, VungleError error);
}
