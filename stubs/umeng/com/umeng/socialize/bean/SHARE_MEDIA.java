// Stand-in for the UMeng share SDK (com.umeng.socialize), which Maven Central does not serve.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * This stub has fewer platforms than the real SDK's enum.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
