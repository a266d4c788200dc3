/*
 * Reads the screen size in pixels from a context's display metrics and sets the window alpha of an
 * activity. Each getInstance call builds a new object holding the metrics of the context it was
 * given.
 */
package com.dravibex.v.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSizeUtils {

    private DisplayMetrics displayMetrics;

    private ScreenSizeUtils(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    // Dims the activity behind a popup (1 restores it).
    public void setBackgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Alpha runs from 0, fully transparent, to 1, opaque, so 0.5 draws the whole window at
        // half strength.
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }
}
