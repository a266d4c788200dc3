/*
 * Holds one flag, isFinish, copied from the constructor's isLogin argument.
 */
package com.dravibex.v.eventbus;

public class LoginRefreshShelf {
    public boolean isFinish;

    public LoginRefreshShelf(boolean isLogin) {
        this.isFinish = isLogin;
    }

}
