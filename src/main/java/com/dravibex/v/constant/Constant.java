/*
 * Holds app-wide lookups: the API host from the manifest, the stored notch height, the currency
 * label and the video player height. Every method reads from a Context and keeps no state of its
 * own.
 */
package com.dravibex.v.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dravibex.v.R;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.ShareUitls;

public class Constant {

    public static final boolean USE_WEIXIN = true;
    public static final boolean USE_QQ = true;
    public static final boolean USE_SHARE = true;

    /**
     * The API base URL, taken from the manifest meta-data "API_HOST"; paths are appended to it.
     */
    public static String getBaseUrl(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing "API_HOST" key yields "", and so does a package the manager cannot find.
            // Request paths then end up relative.
            return appInfo.metaData.getString("API_HOST", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int GETNotchHeight(Context context) {
        // The height is stored as a long, so it is cast back to int here. The value is 0 until
        // PUTNotchHeight has run.
        return (int) ShareUitls.getLong(context, "NotchHeight", 0);
    }

    public static void PUTNotchHeight(Context context, int notchHeight) {
        ShareUitls.putLong(context, "NotchHeight", notchHeight);
    }

    public static String getCurrencyUnit(Context context) {
        return LanguageUtil.getString(context, R.string.currency_unit);
    }

    // 播放器高度 16:9
    public static int getVideoHeight(Context context) {
        // Integer division rounds down. A 1080 px wide screen gives 1080 * 9 / 16 = 607 px.
        return ScreenSizeUtils.getInstance(context).getScreenWidth() * 9 / 16;
    }
}
