package com.valvovia.plugin.ads;

import logging.Logger;

/**
 * What a page hears of a rewarded ad that AdsProxy plays for it; scene names the page in the log.
 * Java, so that pages may take responseId as nullable or not when they override getCustomData.
 */
public class AdsRewardedCallback {
    protected final String scene;

    public AdsRewardedCallback(String scene) {
        this.scene = scene;
    }

    /**
     * Before playing: loadState is the box's load step (0 start, 1 loading, 2 loaded, -1 already
     * showing); isAdPreLoad tells that the ad was loaded ahead of the play.
     */
    public void onStartPlay(int loadState, boolean isAdPreLoad) {
        Logger.d("AdsRewarded", scene + " onStartPlay " + loadState + ", preloaded " + isAdPreLoad);
    }

    public void onShowed() {
        Logger.d("AdsRewarded", scene + " onShowed");
    }

    public void onAdDismissed(boolean earnedReward) {
        Logger.d("AdsRewarded", scene + " onAdDismissed, earned " + earnedReward);
    }

    /** No box could load an ad. */
    public void onFailedTryLoad(Integer code, String desc) {
        Logger.e("AdsRewarded", scene + " load failed " + code + ": " + desc);
    }

    /** No box could show its ad. */
    public void onFailedTryShow(Integer code, String desc) {
        Logger.e("AdsRewarded", scene + " show failed " + code + ": " + desc);
    }

    /** The data that reports the reward; callbackExtra is what the page passed to playRewardedAd. */
    public String getCustomData(String responseId, Object callbackExtra) {
        return null;
    }
}
