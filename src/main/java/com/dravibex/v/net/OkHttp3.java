/*
 * Builds a POST of the JSON text to the base URL from Constant plus a path, and runs it on
 * OkHttp's dispatcher. Both outcomes return through a main-looper Handler to a ResultCallback,
 * which HttpUtils supplies to unwrap the reply envelope. The one static client is shared by every
 * instance and by HttpUtils.netIsConnect.
 */
package com.dravibex.v.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravibex.v.constant.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the API base URL on OkHttp's threads; the callback runs on the main thread with
 * the raw body.
 */
public class OkHttp3 {

    /**
     * One client for the whole process: it waits up to 10 s to connect and up to 20 s between
     * reads.
     */
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private Context context;

    private OkHttp3(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new object. The context it holds is only used to look up the base URL.
     */
    public static OkHttp3 getInstance(Context context) {
        return new OkHttp3(context);
    }

    public void postAsyncHttp(String path, String json, final ResultCallback callback) {
        final Request request = new Request.Builder()
                .url(Constant.getBaseUrl(context) + path)
                .post(RequestBody.create(json, JSON))
                .build();
        // Created on the calling thread but bound to the main looper, so both callbacks run on the
        // UI thread whatever thread OkHttp uses.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // A non-2xx status becomes an IOException, so it takes the same failure path
                    // as a network error. HttpUtils then reports NO_NET rather than a code.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read here on OkHttp's thread, before the response is
                    // closed and before the hop to the main thread.
                    body = response.body().string();
                } catch (final IOException e) {
                    // Reuses this Callback's own onFailure, which posts to the main thread.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both the success and the error path, so the connection is released
                    // before the callback is posted.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }
}
