// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk), which Maven Central does not serve: it loads no ad.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
