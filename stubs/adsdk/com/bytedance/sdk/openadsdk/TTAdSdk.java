// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk), which Maven Central does not serve: it loads no ad.
// The manager works before init too, as the splash asks it for permissions first.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
