package com.dravibex.v.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.LoginActivity;
import com.dravibex.v.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login helpers: the login check before actions that need an account, and the device (guest)
 * login at startup.
 */
public class LoginUtils {

    /**
     * Gets optString's result, so the text is empty when the response has no sign_pop.
     */
    public interface SignSuccess {
        void success(String signPop);
    }

    private Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean goToLogin(Activity activity) {
        if (UserUtils.isLogin(activity)) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * Logs in as the guest of this device (the same device gets the same guest back), stores the
     * token and uid, then hands on the sign-in reminder text. A failed login does not call back.
     */
    public void deviceUserLogin(boolean flag, final SignSuccess signSuccess) {
        ReaderParams params = new ReaderParams(activity);
        // ANDROID_ID as udid is what ties the guest account to this device.
        params.putExtraParams("udid", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/device-login", params.generateParamsJson(), flag, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws on a missing token or uid. What was stored before that
                    // stays, and signSuccess is not called.
                    UserUtils.putToken(activity, jsonObject.getString("token"));
                    UserUtils.putUID(activity, jsonObject.getString("uid"));
                    signSuccess.success(jsonObject.optString("sign_pop"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
