/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) no registry here serves. Called members only: a load succeeds and a
 * show ends with the callbacks the SDK makes after a completed ad (reward granted).
 */
package com.google.android.gms.ads.rewarded;

public final class ServerSideVerificationOptions {
    private final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    public String getCustomData() {
        return customData;
    }

    public static final class Builder {
        private String customData;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
