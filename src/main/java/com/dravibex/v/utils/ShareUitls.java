/*
 * Wraps one private SharedPreferences file named config with typed getters and setters, plus
 * helpers for a few fixed keys. Every put uses apply, so the value is in memory at once and
 * written to disk in the background, and a get right after a put already sees it.
 */
package com.dravibex.v.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in one SharedPreferences file; putting a null String removes the key.
 */
public class ShareUitls {

    /**
     * Looked up on every call; the platform hands back the same cached instance for the same name.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    // Local file of a finished download, keyed by the MD5 of its URL.
    public static String getVideoUrlToLocal(Context context, String md5) {
        // The key is the prefix joined to the hash, and null comes back when no path was stored.
        return getString(context, "VideoUrlToLocal" + md5, null);
    }

    public static void putVideoUrlToLocal(Context context, String md5, String localPath) {
        putString(context, "VideoUrlToLocal" + md5, localPath);
    }

    // True until the user service dialog was confirmed.
    public static boolean getIsShowUserService(Context context) {
        // Defaults to true, so a fresh install shows the dialog until saveShowUserService writes
        // false.
        return getBoolean(context, "UserService", true);
    }

    public static void saveShowUserService(Context context) {
        putBoolean(context, "UserService", false);
    }
}
