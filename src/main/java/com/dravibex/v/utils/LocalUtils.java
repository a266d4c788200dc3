package com.dravibex.v.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dravibex.v.base.BWNApplication;

import java.util.Locale;

/**
 * The in-app language, stored as "language": "zh" is Chinese, anything else the default UI
 * (res/values).
 */
public class LocalUtils {

    private static LocalUtils localUtils;

    public static LocalUtils getInstance() {
        if (localUtils == null) {
            localUtils = new LocalUtils();
        }
        return localUtils;
    }

    // True for the default language, false for Chinese.
    public boolean getLang() {
        // A missing key reads as "", so a fresh install gets the default language.
        return !"zh".equals(ShareUitls.getString(BWNApplication.applicationContext, "language", ""));
    }

    Locale getLocale() {
        // The default language uses locale "ug".
        return getLang() ? new Locale("ug") : Locale.SIMPLIFIED_CHINESE;
    }

    public void localeInfo(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the activity's resources in place. Strings already loaded into views keep the
        // old language.
        configuration.setLocale(getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
