/*
 * Sets up a WebView whose pages call back into the app. initSet applies the JavaScript and content
 * settings, sends downloads and links on other hosts to outside apps, and calls js to register a
 * bridge object named "decoObject". Bridge calls arrive off the UI thread, so most handlers post
 * their work to the activity with runOnUiThread. share works differently: it stores the target and
 * the decoded image in static fields and signals shareHandler, which builds the share action on
 * the handler's looper thread. The activityShare static is overwritten on each js call.
 */
package com.dravibex.v.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravibex.v.R;
import com.dravibex.v.eventbus.ToMain;
import com.dravibex.v.net.MainHttpTask;
import com.dravibex.v.net.Phpcallback;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.base64decoder.BASE64Decoder;
import com.dravibex.v.utils.LanguageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebViewJS {
    /**
     * These three fields are written by the bridge's share method and read later by shareHandler.
     * A second share call that arrives before the message is handled overwrites them.
     */
    static String shareTarget;
    static String shareContent;
    static byte[] imageBytes;


    /**
     * Used as the context for shares and share-result toasts. Because js reassigns it on every
     * call, the most recently registered WebView's activity wins.
     */
    public static Activity activityShare;
    @SuppressLint("HandlerLeak")
    static Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the stored activity has finished or been destroyed, the handler falls back to
            // MainActivity.activity before building the share.
            if (activityShare == null || activityShare.isFinishing() || activityShare.isDestroyed()) {
                activityShare = MainActivity.activity;
            }
            // Only what == 0 is acted on, and only after a share call has set shareTarget.
            if (msg.what == 0 && shareTarget != null) {
                UMImage image = new UMImage(activityShare, imageBytes);
                ShareAction shareAction = new ShareAction(activityShare);
                // "all" opens a chooser over four platforms. "wechat", "moment" and "qq" share
                // directly. Any other value reaches share() with no platform set.
                if (shareTarget.equals("all")) {
                    shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(image).setCallback(umShareListener).open();
                } else {
                    if (shareTarget.equals("wechat")) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    } else if (shareTarget.equals("moment")) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else if (shareTarget.equals("qq")) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ);
                    }
                    shareAction.setCallback(umShareListener).withMedia(image).share();
                }
            }
        }
    };

    /**
     * Reports the outcome of a share with a toast on activityShare for result, error and cancel;
     * the start callback does nothing.
     */
    static private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToash.Toash(activityShare, "\u06d5\u06be\u0649\u0631\u0644\u06d5\u0634 \u062a\u0627\u0645\u0627\u0645");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToash.Toash(activityShare, "\u0628\u06d5\u06be\u0649\u0631\u0644\u06d5\u0634 \u0645\u06d5\u063a\u0644\u06c7\u0628 \u0628\u0648\u0644\u062f\u0649");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToash.ToashError(activityShare, "\u5206\u4eab\u53d6\u6d88");
        }
    };

    public static void initSet(WebView webView, Activity activity) {
        WebSettings webSettings = webView.getSettings();
        // Mixed content is always allowed, so http resources load inside https pages. Scripts may
        // also open windows without a user gesture.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setDownloadListener(new MyWebViewDownLoadListener(activity));
        webView.setWebViewClient(new DemoWebViewClient(activity));
        js(webView, activity);
    }

    public static class MyWebViewDownLoadListener implements DownloadListener {
        Activity activity;

        public MyWebViewDownLoadListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // A download is handed to whatever app handles ACTION_VIEW for the URL. If none can,
            // the exception is swallowed and nothing happens.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    static public class DemoWebViewClient extends WebViewClient {
        Activity activity;

        public DemoWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Only links on the page's own host load here, with the bridge; others open outside.
                if ((url.startsWith("http:") || url.startsWith("https:")) && Uri.parse(url).getHost().equals(Uri.parse(view.getUrl()).getHost())) {
                    return false;
                }
                // Any other scheme or host goes to an outside app. A null host, such as one from a
                // URL that fails to parse, throws inside the try. Every path except the same-host
                // case returns true, so the WebView itself never loads these URLs.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {

            }
            return true;
        }
    }


    public static void js(WebView mWebView, Activity activity) {
        activityShare = activity;
        // Page script sees only the @JavascriptInterface methods of this object, under the name
        // decoObject. Each method receives a single string argument.
        mWebView.addJavascriptInterface(new Phpcallback() {
            @Override
            @JavascriptInterface
            public void login(String data) {
                MyToash.Log("JavascriptInterface ", "login");
                // Unlike most handlers here, this calls Gotologin directly on the bridge thread.
                MainHttpTask.getInstance().Gotologin(activity);
            }

            @Override
            @JavascriptInterface
            public void share(String data) {
                try {
                    MyToash.Log("mWebView", data);
                    // Expects JSON with "action" and "image" keys. The image may be a data URL
                    // such as "data:image/png;base64,<payload>": only the text after the first
                    // comma is base64-decoded. With no comma, indexOf returns -1 and the whole
                    // string is decoded.
                    JSONObject jsonObject = new JSONObject(data);

                    shareTarget = jsonObject.getString("action");
                    String imgUrl = jsonObject.getString("image");
                    String imgData = imgUrl.substring(imgUrl.indexOf(",") + 1);
                    BASE64Decoder decoder = new BASE64Decoder();
                    imageBytes = decoder.decodeBuffer(imgData);
                    // Any JSON or decoding failure above is swallowed, in which case no message is
                    // sent and the previous image stays in imageBytes.
                    shareHandler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }

            @Override
            @JavascriptInterface
            public void gopubfeedback(String data) {

            }

            //copy
            @Override
            @JavascriptInterface
            public void copy(String data) {
                MyToash.Log("copy", data);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects JSON with a "copy" key. The success toast appears only after
                            // the clipboard has been set.
                            JSONObject jsonObject = new JSONObject(data);
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(jsonObject.getString("copy"));
                            MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.activity_adultvideolistinfo_yifuzhi));
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void gowelfare(String s) {
                // Closes the hosting activity straight from the bridge thread.
                activity.finish();
            }

            @Override
            @JavascriptInterface
            public void gohome(String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sends ToMain(1) on the default EventBus; whatever subscribes to that
                        // event decides what happens next.
                        EventBus.getDefault().post(new ToMain(1));
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void watch(String s) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Always shows the same fixed error toast.
                        MyToash.ToashError(activity, "暂不支持，敬请期待");
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void webview(String data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToash.Log("JavascriptInterface ", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Opens WebViewActivity with "url" and "title" extras. Both keys are
                            // required; if either is missing, getString throws and nothing opens.
                            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", jsonObject.getString("url")).putExtra("title", jsonObject.getString("title")));
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            @JavascriptInterface
            public void mine(String mine) {
                MyToash.Log("JavascriptInterface ", "mine");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToash.Log("JavascriptInterface", "mine");
                        // Same login entry point as login, but run on the UI thread; the returned
                        // boolean is not acted on.
                        if (!MainHttpTask.getInstance().Gotologin(activity)) {

                        }
                    }
                });
            }
        }, "decoObject");

    }

}
