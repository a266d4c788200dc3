// Stand-in for the UMeng share SDK (com.umeng.socialize), which Maven Central does not serve.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * The bytes are ignored in this stub, unlike the real SDK.
     */
    public UMImage(Context context, byte[] bytes) {
    }
}
