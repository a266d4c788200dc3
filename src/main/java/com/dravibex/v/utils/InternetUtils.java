/*
 * Checks whether the device has a connected active network, and shows an error toast from
 * checkInternet when it has not.
 */
package com.dravibex.v.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dravibex.v.R;
import com.dravibex.v.ui.utils.MyToash;

public class InternetUtils {

    public static boolean internet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, and a network that exists but is
        // still connecting also counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    // Tells the user when there is no network.
    public static void checkInternet(Activity activity) {
        if (!internet(activity)) {
            MyToash.ToashError(activity, R.string.VideoRetry_no_net);
        }
    }
}
