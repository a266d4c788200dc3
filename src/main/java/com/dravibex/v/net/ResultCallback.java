/*
 * Receives OkHttp3's outcome on the main thread: a failure or the raw body.
 */
package com.dravibex.v.net;

import okhttp3.Request;

public interface ResultCallback {

    void onFailure(Request request, Exception e);

    void onResponse(String json);
}
