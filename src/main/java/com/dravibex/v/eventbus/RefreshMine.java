/*
 * Each constructor sets just one of three fields, so the other two keep their defaults of null,
 * false or 0. The no-argument form leaves all three at those defaults.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.UserInfoItem;

public class RefreshMine {
    public UserInfoItem userInfoItem;
    public boolean isLogin;
    public int FLAG;

    public RefreshMine(UserInfoItem userInfoItem) {
        this.userInfoItem = userInfoItem;
    }

    public RefreshMine(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public RefreshMine(int FLAG) {
        this.FLAG = FLAG;
    }

    public RefreshMine() {
    }
}
