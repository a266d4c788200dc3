// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk), which Maven Central does not serve: it loads no ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
