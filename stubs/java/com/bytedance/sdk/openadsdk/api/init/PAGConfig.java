/*
 * Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * Called members only: init succeeds, a load succeeds and a show ends with the callbacks the SDK
 * makes after a completed ad (reward granted).
 */
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debug) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
