/*
 * Static helpers that write info log lines, show short toasts and run a callback later on the main
 * thread.
 */
package com.dravibex.v.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dravibex.v.utils.LanguageUtil;

public class MyToash {

    public static void Log(String tag, Object msg) {
        // String.valueOf turns a null message into "null" instead of failing.
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void Log(String msg) {
        Log("MyToash", msg);
    }

    /**
     * Error and success toasts look the same: each is a plain short Toast.
     */
    public static void ToashError(Context context, String msg) {
        Toash(context, msg);
    }

    public static void ToashError(Context context, int msgRes) {
        Toash(context, LanguageUtil.getString(context, msgRes));
    }

    public static void ToashSuccess(Context context, String msg) {
        Toash(context, msg);
    }

    public static void Toash(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    // Runs handle() on the main thread after delay ms.
    public static void setDelayedHandle(int delay, final DelayedHandle delayedHandle) {
        // No handle is returned, so a posted call cannot be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                delayedHandle.handle();
            }
        }, delay);
    }

    public interface DelayedHandle {
        void handle();
    }
}
