package com.dravibex.v.net;

import android.webkit.JavascriptInterface;

/**
 * The JS object "decoObject" that WebViewJS adds to every web page. Each method takes the page's
 * argument as a string (JSON where the method reads fields).
 */
public interface Phpcallback {
    @JavascriptInterface
    void login(String s);

    @JavascriptInterface
    void share(String s);

    @JavascriptInterface
    void gopubfeedback(String s);

    @JavascriptInterface
    void copy(String s);

    @JavascriptInterface
    void gowelfare(String s);

    @JavascriptInterface
    void gohome(String s);

    @JavascriptInterface
    void watch(String s);

    @JavascriptInterface
    void webview(String s);

    @JavascriptInterface
    void mine(String s);
}
