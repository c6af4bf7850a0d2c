/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), whose API part
 * (play-services-ads-api) no registry here serves. Called members only: a load succeeds and a
 * show ends with the callbacks the SDK makes after a completed ad (reward granted).
 */
package com.google.android.gms.ads;

public class AdRequest {
    private final String contentUrl;

    private AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private String contentUrl;
        private int httpTimeoutMillis;

        public Builder setHttpTimeoutMillis(int millis) {
            httpTimeoutMillis = millis;
            return this;
        }

        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
