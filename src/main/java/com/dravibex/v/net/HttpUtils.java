package com.dravibex.v.net;

import android.content.Context;
import android.text.TextUtils;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.ui.utils.MyToash;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request to the API and unwraps the reply envelope {code, msg, data}. Listeners are
 * called on the main thread.
 */
public class HttpUtils {

    // Passed to onErrorResponse when no reply could be read.
    private static final String NO_NET = "no_net";
    // No HTML escaping, so data is handed on as the server wrote it.
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Context context;

    private HttpUtils(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new instance. The context is kept for the base URL and for the error
     * toast.
     */
    public static HttpUtils getInstance(Context context) {
        return new HttpUtils(context);
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Code 0 hands data as JSON text to onResponse; any other code shows msg and hands the code
     * to onErrorResponse. The boolean is reserved: it is not used and never sent.
     */
    public void sendRequestRequestParams(String path, String json, boolean flag, final ResponseListener responseListener) {
        OkHttp3.getInstance(context).postAsyncHttp(path, json, new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The URL and the exception go to the log. The listener only learns that no reply
                // was read.
                MyToash.Log("HttpUtils", request.url() + " " + e);
                responseListener.onErrorResponse(NO_NET);
            }

            @Override
            public void onResponse(String body) {
                JsonObject jsonObject;
                try {
                    // A body that is not a JSON object, such as an HTML page or an array, is
                    // reported the same way as a lost connection.
                    jsonObject = JsonParser.parseString(body).getAsJsonObject();
                } catch (Exception e) {
                    responseListener.onErrorResponse(NO_NET);
                    return;
                }
                int code = jsonObject.get("code").getAsInt();
                if (code == 0) {
                    // data is turned back into JSON text, so listeners get a string whether it is
                    // an object, an array or a primitive.
                    responseListener.onResponse(gson.toJson(jsonObject.get("data")));
                } else {
                    JsonElement msg = jsonObject.get("msg");
                    // msg is shown only when it is a non-empty primitive. A JSON null, object or
                    // array msg shows no toast.
                    if (msg != null && msg.isJsonPrimitive() && !TextUtils.isEmpty(msg.getAsString())) {
                        MyToash.ToashError(context, msg.getAsString());
                    }
                    // The code is passed as decimal text, so it never equals "no_net".
                    responseListener.onErrorResponse(String.valueOf(code));
                }
            }
        });
    }

    /**
     * Asks the API host itself; any answer from the server counts as connected. Blocks, so it is
     * called off the main thread.
     */
    public static boolean netIsConnect() {
        Request request = new Request.Builder().url(Constant.getBaseUrl(BWNApplication.applicationContext)).build();
        try {
            // execute throws only on I/O failure, so any HTTP status, 404 or 500 included, returns
            // true.
            Response response = OkHttp3.client.newCall(request).execute();
            response.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
