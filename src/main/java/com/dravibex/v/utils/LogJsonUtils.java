/*
 * Indents JSON text by four spaces before passing it to MyToash.Log.
 */
package com.dravibex.v.utils;

import com.dravibex.v.ui.utils.MyToash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogJsonUtils {

    // Logs JSON indented; other text is logged as it is.
    public static void printJson(String json, String tag) {
        String message = json;
        // Text that starts like JSON but fails to parse is logged unchanged, since message still
        // holds the raw input.
        try {
            if (json.startsWith("{")) {
                message = new JSONObject(json).toString(4);
            } else if (json.startsWith("[")) {
                message = new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
        }
        MyToash.Log(tag, message);
    }
}
