/*
 * Resumes the splash flow once the device user login succeeds by calling next(); the signPop value
 * is ignored.
 */
package com.dravibex.v.ui.activity;

import com.dravibex.v.ui.utils.LoginUtils;

class SplashLoginCallback implements LoginUtils.SignSuccess {
    final SplashUpdateCallback callback;

    SplashLoginCallback(SplashUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(String signPop) {
        callback.splash.next();
    }
}
