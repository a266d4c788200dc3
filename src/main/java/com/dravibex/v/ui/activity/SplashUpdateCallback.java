/*
 * Handles the result of the update-pool check. A user who is not logged in is first signed in as a
 * device user, and that success calls next(); otherwise next() runs at once. In both cases the IP
 * pools and the service announcement are then stored through the activity's UpdateApp.
 */
package com.dravibex.v.ui.activity;

import com.dravibex.v.model.AppUpdate;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.utils.UpdateApp;
import com.dravibex.v.utils.UserUtils;

class SplashUpdateCallback implements UpdateApp.UpdateAppInterface {
    final SplashActivity splash;

    SplashUpdateCallback(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void Next(String appInfo, AppUpdate appUpdate) {
        if (!UserUtils.isLogin(splash.activity)) {
            new LoginUtils(splash.activity).deviceUserLogin(true, new SplashLoginCallback(this));
        } else {
            splash.next();
        }
        splash.updateApp.putIPPOOLS(splash.activity);
        splash.updateApp.putServiceAnnouncement(splash.activity);
    }
}
