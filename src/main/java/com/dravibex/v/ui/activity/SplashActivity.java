/*
 * Runs the app's launch screen: optional privacy consent, a one-time cleanup on first use, a
 * network check, the update-pool check and login, and then either a start-page ad or a direct move
 * to the main screen. Control passes from initView to initNext to hasPermission. The background
 * thread there hands off to SplashUpdateCallback, which calls next() after login. next() fetches
 * an AppUpdate, and showAd and showSplashAd then choose between an SDK splash ad, a server image
 * with a countdown, or gotoMainActivity. The normal exits are gotoMainActivity and the start
 * page's own intent, and both stop countdownHandler before finishing.
 */
package com.dravibex.v.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.base.BaseFullScreenActivity;
import com.dravibex.v.model.AppUpdate;
import com.dravibex.v.model.PublicIntent;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.ui.bwad.TTAdManagerHolder;
import com.dravibex.v.ui.dialog.GetDialog;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.view.MyFontText;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.InternetUtils;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UpdateApp;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class SplashActivity extends BaseFullScreenActivity {

    @BindView(R.id.activity_splash_im)
    public ImageView activity_splash_im;
    /**
     * Skip button that shows the countdown text; it has no binding annotation, so initView looks
     * it up, and that must happen before initNext styles it.
     */
    public MyFontText activity_home_viewpager_sex_next;
    @BindView(R.id.activity_splash_layout)
    public RelativeLayout activity_splash_layout;
    /**
     * Created on the worker thread in hasPermission; next() and SplashUpdateCallback use it only
     * through callbacks that are created after it is assigned.
     */
    UpdateApp updateApp;
    @BindView(R.id.activity_splash_check_net)
    public View activity_splash_check_net;
    /**
     * Set in showSplashAd; a tap on the splash image opens it only once it is non-null.
     */
    PublicIntent startPage;
    /**
     * Read before the FirstUse preference is cleared, so it stays true for the whole first launch
     * and showAd skips the ad then.
     */
    boolean firstUse;
    /**
     * Never read or written.
     */
    boolean splashDone = false;
    /**
     * Built with the field initializers on the UI thread, so messages sent from hasPermission's
     * worker thread are handled on the main looper; it ignores the message contents, hides the
     * check indicator and offers one button that leads to gotoMainActivity.
     */
    @SuppressLint("HandlerLeak")
    Handler networkErrorHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            activity_splash_check_net.setVisibility(View.GONE);
            new AlertDialog.Builder(SplashActivity.this).setTitle("").setMessage(R.string.network_error)
                    .setPositiveButton(R.string.public_sure, (dialog, which) -> gotoMainActivity()).show();
        }
    };
    String skipText;

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initInfo(String info) {
        // Saves the given text under sign_pop in shared preferences.
        ShareUitls.putString(activity, "sign_pop", info);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        activity_home_viewpager_sex_next = findViewById(R.id.activity_home_viewpager_sex_next1);
        // PraviteDialog defaults to true, so the consent dialog keeps appearing until its success
        // callback stores false; initApp is called only on that consent path.
        if (ShareUitls.getBoolean(activity, "PraviteDialog", true)) {
            // Posting to the view defers the dialog until after initView has returned.
            activity_home_viewpager_sex_next.post(new Runnable() {
                @Override
                public void run() {
                    new GetDialog().PraviteDialog(activity, new GetDialog.OkCommit() {
                        @Override
                        public void success() {
                            Intent intent = getIntent();
                            // When the launcher brings an existing task to the front and
                            // MainActivity is still alive, the splash closes if the stored
                            // home-key time is recent enough.
                            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && MainActivity.activity != null && !MainActivity.activity.isFinishing()) {
                                long homeKeyTime = ShareUitls.getLong(activity, "HomeKeyBroadCastReceiver", 0);
                                // Elapsed time is counted in whole 5-minute units, so time < 5
                                // means under 25 minutes; 10 minutes gives 600000 / 300000 = 2 and
                                // the splash closes, while a missing stored time (0) gives a huge
                                // quotient and the launch continues.
                                long time = (System.currentTimeMillis() - homeKeyTime) / (5 * 60 * 1000);
                                if (time < 5) {
                                    finish();
                                    return;
                                }
                            }
                            ShareUitls.putBoolean(activity, "PraviteDialog", false);
                            BWNApplication.applicationContext.initApp();
                            initNext();
                        }
                    });
                }
            });
        } else {
            Intent intent = getIntent();
            // Same resume check as in the consent callback above.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && MainActivity.activity != null && !MainActivity.activity.isFinishing()) {
                long homeKeyTime = ShareUitls.getLong(activity, "HomeKeyBroadCastReceiver", 0);
                long time = (System.currentTimeMillis() - homeKeyTime) / (5 * 60 * 1000);
                if (time < 5) {
                    finish();
                    return;
                }
            }
            initNext();
        }
    }

    private void initNext() {
        // Reading FirstUse and writing false straight away makes the cleanup below run on one
        // launch only.
        firstUse = ShareUitls.getBoolean(activity, "FirstUse", true);
        if (firstUse) {
            ShareUitls.putBoolean(activity, "FirstUse", false);
            // The file deletion runs on its own thread and is not awaited, so the splash continues
            // at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileManager.deleteFile(FileManager.getSDCardRoot());
                }
            }).start();
        }
        skipText = LanguageUtil.getString(activity, R.string.splashactivity_skip);
        activity_home_viewpager_sex_next.setBackground(MyShape.setMyshape(60, "#4D000000"));
        hasPermission();
    }

    public void next() {
        // When the data arrives, the check indicator hides and showAd decides what follows; with a
        // null appUpdate this callback does nothing and the splash stays on screen.
        updateApp.getRequestData(true, new UpdateApp.UpdateAppInterface() {
            @Override
            public void Next(String appInfo, AppUpdate appUpdate) {
                if (appUpdate != null) {
                    activity_splash_check_net.setVisibility(View.GONE);
                    showAd(appUpdate);
                }
            }
        });
    }

    @OnClick({R.id.activity_home_viewpager_sex_next1, R.id.activity_splash_im})
    public void onClick(View view) {
        // A click within 800 ms of the last accepted one, as kept in lastUpdateTime, is dropped; a
        // second tap after 500 ms returns here.
        long current = System.currentTimeMillis();
        if (current - lastUpdateTime > 800) {
            lastUpdateTime = current;
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_home_viewpager_sex_next1:
                gotoMainActivity();
                break;
            case R.id.activity_splash_im:
                // The countdown is stopped first so it cannot also open the main screen after the
                // start page's target has been launched.
                if (activity != null && startPage != null) {
                    countdownHandler.removeMessages(0);
                    startPage.intentTo(activity);
                    finish();
                }
                break;
        }
    }

    private void gotoMainActivity() {
        // On the xiaomi channel the language screen opens instead, as long as the xiaomi
        // preference is still false.
        if (getChannel().equals("xiaomi")) {
            if (!ShareUitls.getBoolean(activity, "xiaomi", false)) {
                countdownHandler.removeMessages(0);
                startActivity(new Intent(activity, LanguageActivity.class));
                finish();
                return;
            }
        }
        if (activity != null) {
            countdownHandler.removeMessages(0);
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }

    /**
     * Asks for external storage read and write access. onGranted goes on to hasPermission only
     * when allGranted is true, while onDenied goes on in every case.
     */
    private void requestReadPhoneState() {
        if (XXPermissions.isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)) {
            hasPermission();
        } else {
            XXPermissions.with(activity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).permission(Manifest
                    .permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        hasPermission();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    hasPermission();
                }
            });
        }
    }

    private void hasPermission() {
        // Shows the check indicator, then runs the network test and the SDK setup on a worker
        // thread.
        activity_splash_check_net.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // With no connection the flow stops here, and networkErrorHandler shows the error
            // dialog on the main thread.
            if (!HttpUtils.netIsConnect()) {
                Log.v(SplashActivity.class.getName(), "网络没有连接，直接进入APP");
                Message message = Message.obtain();
                message.what = 0;
                networkErrorHandler.sendMessage(message);
                return;
            }
            // Any Throwable from the ad SDK setup is swallowed, so a failure there does not stop
            // the launch.
            try {
                TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
                TTAdManagerHolder.init(activity);
            } catch (Throwable e) {
            }
            updateApp = new UpdateApp(activity);
            // PoolCheck reports to SplashUpdateCallback, which goes on with login and next().
            updateApp.PoolCheck(activity, new SplashUpdateCallback(this));
        }).start();
    }

    private void showAd(AppUpdate appUpdate) {
        if (appUpdate != null) {
            // No ad is shown on the first launch or when the server sends no start page.
            if (appUpdate.start_page != null && !firstUse) {
                showSplashAd(appUpdate);
            } else {
                gotoMainActivity();
            }
        } else {
            gotoMainActivity();
        }
    }

    /**
     * Seconds left on the skip button. Each tick decrements before it displays, so starting from 5
     * the button shows 4, 3, 2, 1 and 0 at one-second steps, and the sixth message, about five
     * seconds in, opens the main screen.
     */
    int countdown = 5;
    /**
     * gotoMainActivity, the image click and onDestroy all remove pending messages, so no tick
     * fires after the splash has left.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdown == 0) {
                gotoMainActivity();
            } else {
                activity_home_viewpager_sex_next.setText((--countdown) + " " + skipText);
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A countdown still running, e.g. after Back, ends with the screen.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

    private void showSplashAd(AppUpdate appUpdate) {
        if (appUpdate != null) {
            startPage = appUpdate.start_page;
            // A start page needs either an image or an ad key; without both, the main screen opens
            // directly.
            if (startPage != null && (!TextUtils.isEmpty(startPage.image) || !TextUtils.isEmpty(startPage.ad_android_key))) {
                // skip_type 5 selects the SDK splash ad, which also needs a key and a live
                // connection; any other value shows the server image with the countdown.
                if (startPage.skip_type == 5) {
                    // Toutiao
                    if (TextUtils.isEmpty(startPage.ad_android_key) || !InternetUtils.internet(activity)) {
                        gotoMainActivity();
                    } else {
                        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
                        loadSplashAd(startPage.ad_android_key);
                    }
                } else {
                    MyGlide.GlideImageSplash(activity, startPage.image, activity_splash_im);
                    activity_home_viewpager_sex_next.setVisibility(View.VISIBLE);
                    // With zero delay, the first tick runs on the next pass of the looper and
                    // starts the countdown at once.
                    countdownHandler.sendEmptyMessageDelayed(0, 0);
                }
            } else {
                gotoMainActivity();
            }
        } else {
            gotoMainActivity();
        }
    }

    /**
     * 开屏广告加载超时时间
     */
    private final int AD_TIME_OUT = 3000;

    /**
     * Created in showSplashAd just before loadSplashAd, which needs it to be non-null.
     */
    private TTAdNative mTTAdNative;

    private void loadSplashAd(String ad_key) {
        // Requests a 1080 x 1920 image and allows deep links.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_key)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // A load error, hitting AD_TIME_OUT, or a missing ad or view each fall back to the main
        // screen.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                gotoMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                gotoMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    gotoMainActivity();
                    return;
                }
                View view = ad.getSplashView();
                if (view != null) {
                    // The ad view replaces every child of activity_splash_layout.
                    activity_splash_layout.removeAllViews();
                    activity_splash_layout.addView(view);
                } else {
                    gotoMainActivity();
                    return;
                }
                // Skipping the ad or letting its own timer run out opens the main screen; clicks
                // and impressions need no action here.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        gotoMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gotoMainActivity();
                    }
                });
                // A download listener is attached only to download-type ads; it sets its started
                // flag on the first progress report, and no other callback does anything.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!started) {
                                started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
}
