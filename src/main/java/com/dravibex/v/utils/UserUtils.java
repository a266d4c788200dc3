package com.dravibex.v.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dravibex.v.base.BWNApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UserUtils {

    // Logged in means a token is stored.
    public static boolean isLogin(Context context) {
        // A null token and an empty token both count as logged out.
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return ShareUitls.getString(context, "token", null);
    }

    public static void putToken(Context context, String token) {
        ShareUitls.putString(context, "token", token);
        // The push device id registered before the login is sent with the new token.
        if (!TextUtils.isEmpty(token)) {
            // Runs only for a non-empty token, so clearing the token on logout does not sync the
            // device id.
            BWNApplication.applicationContext.syncDeviceID("");
        }
    }

    public static void putUID(Context context, String uid) {
        ShareUitls.putString(context, "uid", uid);
    }

    // Lower-case hex MD5 of the UTF-8 bytes.
    public static String MD5(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xff keeps a negative byte from sign-extending: byte -1 prints "ff", not
                // "ffffffff". Sixteen digest bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this branch is not expected; callers get ""
            // instead of an exception.
            return "";
        }
    }
}
