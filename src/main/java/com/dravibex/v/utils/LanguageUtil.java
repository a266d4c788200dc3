package com.dravibex.v.utils;

import android.content.Context;
import android.content.res.Configuration;

public class LanguageUtil {

    // The string in the in-app language (LocalUtils), whatever the context's own locale.
    public static String getString(Context context, int id) {
        // Works on a copy, so the context's own locale is left unchanged. The string comes from a
        // separate configuration context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LocalUtils.getInstance().getLocale());
        return context.createConfigurationContext(configuration).getString(id);
    }
}
