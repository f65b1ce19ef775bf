// Stand-in for Pangle's PAGConfig and its Builder, the settings PAGSdk.init takes.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    final String appId;
    final boolean debugLog;
    final int gdprConsent;
    final int childDirected;
    final int doNotSell;

    PAGConfig(Builder builder) {
        this.appId = builder.appId;
        this.debugLog = builder.debugLog;
        this.gdprConsent = builder.gdprConsent;
        this.childDirected = builder.childDirected;
        this.doNotSell = builder.doNotSell;
    }

    public static final class Builder {
        String appId;
        boolean debugLog;
        int gdprConsent = -1;
        int childDirected = -1;
        int doNotSell = -1;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setGDPRConsent(int consent) {
            this.gdprConsent = consent;
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setDoNotSell(int doNotSell) {
            this.doNotSell = doNotSell;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
