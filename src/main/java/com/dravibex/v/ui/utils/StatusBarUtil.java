package com.dravibex.v.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {

    /**
     * Lays the content out under a transparent status bar. The type is not used here.
     */
    public static void setFullScreen(Activity activity, int type) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE keeps the insets the same while bars show or hide. The content lies under
        // the status bar, so views must leave room for it themselves.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
