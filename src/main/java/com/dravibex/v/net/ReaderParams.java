package com.dravibex.v.net;

import android.content.Context;

import com.dravibex.v.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters; every value is sent as a string, together with the login token.
 */
public class ReaderParams {

    private Context context;
    /**
     * The map is a HashMap, so the order of keys in the JSON is not fixed.
     */
    private Map<String, String> map = new HashMap<>();

    public ReaderParams(Context context) {
        this.context = context;
    }

    public void putExtraParams(String key, String value) {
        map.put(key, value);
    }

    public void putExtraParams(String key, int value) {
        map.put(key, String.valueOf(value));
    }

    public void putExtraParams(String key, long value) {
        map.put(key, String.valueOf(value));
    }

    // A null value (or no token) is left out of the JSON.
    public String generateParamsJson() {
        // Each call stores the current token, replacing any "token" set before. Other entries stay
        // until destroy.
        map.put("token", UserUtils.getToken(context));
        return HttpUtils.getGson().toJson(map);
    }

    public void destroy() {
        // This also removes the token. The next generateParamsJson call puts it back.
        map.clear();
    }
}
