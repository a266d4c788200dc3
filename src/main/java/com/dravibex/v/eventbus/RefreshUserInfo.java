/*
 * Stores one flag; the constructor unboxes a Boolean, so passing null throws NullPointerException.
 */
package com.dravibex.v.eventbus;

public class RefreshUserInfo {
    public boolean isRefresh;

    public RefreshUserInfo(Boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
