/*
 * Pairs the isLogin flag with a code string, both set by the only constructor.
 */
package com.dravibex.v.eventbus;

public class WeChatLoginRefresh {
    public boolean isLogin;
    public String code;

    public WeChatLoginRefresh(boolean isLogin, String code) {
        this.isLogin = isLogin;
        this.code = code;
    }
}
