// Stand-in for the UMeng share SDK (com.umeng.socialize), which Maven Central does not serve.
// Nothing leaves the device: share() reports a finished share of the chosen platform to the
// listener, and open() shares to the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA[] displayList;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The image is ignored in this stub; the real SDK attaches it to the share.
     */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction open() {
        platform = displayList[0];
        return share();
    }

    public ShareAction share() {
        if (listener == null) {
            return this;
        }
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no platform chosen"));
            return this;
        }
        listener.onStart(platform);
        listener.onResult(platform);
        return this;
    }
}
