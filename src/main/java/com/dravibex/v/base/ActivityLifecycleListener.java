package com.dravibex.v.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dravibex.v.eventbus.PauseHome;
import com.dravibex.v.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the resumed activity in BWNApplication and notices when the app goes to the background:
 * the time is stored under "HomeKeyBroadCastReceiver" (SplashActivity reads it) and PauseHome is
 * posted.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities between onStart and onStop. It reaches 0 only when the last visible one stops.
     * Switching pages does not reach 0, because the next activity starts before the old one stops.
     */
    private int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // Only FragmentActivity subclasses are kept. Any other activity leaves the previously
            // kept one in place.
            BWNApplication.applicationContext.setActivity((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // No activity left started: the app went to the background.
        if (startedCount == 0) {
            ShareUitls.putLong(activity, "HomeKeyBroadCastReceiver", System.currentTimeMillis());
            EventBus.getDefault().post(new PauseHome());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
