package com.dravibex.v.net;

import android.app.Activity;

import com.dravibex.v.ui.utils.LoginUtils;

public class MainHttpTask {

    private static MainHttpTask mainHttpTask;

    /**
     * The instance is created lazily without locking. Creation and clean are therefore expected to
     * run on one thread.
     */
    public static MainHttpTask getInstance() {
        if (mainHttpTask == null) {
            mainHttpTask = new MainHttpTask();
        }
        return mainHttpTask;
    }

    // Holds no home data of its own; clean drops the instance when MainActivity finishes.
    public void clean() {
        // The next getInstance call creates a fresh instance.
        mainHttpTask = null;
    }

    /**
     * True when logged in; otherwise the login screen opens and false is returned.
     */
    public boolean Gotologin(Activity activity) {
        return LoginUtils.goToLogin(activity);
    }
}
