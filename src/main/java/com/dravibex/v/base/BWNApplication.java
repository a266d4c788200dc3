/*
 * Sets up the app process: it keeps itself in a static field, configures the permission library,
 * registers a callback that applies locale info to each created activity, and swaps the monospace
 * typeface for a font from assets. Only when the stored "PraviteDialog" flag is false does it go
 * on to start crash reporting, open the ObjectBox store, configure share platforms, register for
 * push and initialise Aria. A successful push registration leads to syncDeviceID, which posts the
 * device id to the server. The store and a current activity are shared with the rest of the app
 * through getters and setters.
 */
package com.dravibex.v.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.model.MyObjectBox;
import com.dravibex.v.net.OkHttp3;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.net.ResultCallback;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.ClearCacheManager;
import com.dravibex.v.utils.LocalUtils;
import com.dravibex.v.utils.ShareUitls;
import com.arialyy.aria.core.Aria;
import com.hjq.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;

import io.objectbox.BoxStore;

import java.lang.reflect.Field;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.Request;

public class BWNApplication extends Application {

    /**
     * Static handle on the Application instance, assigned at the start of onCreate and null before
     * that.
     */
    public static BWNApplication applicationContext;
    private String fontPath = "fonts/test.ttf";
    /**
     * Built only in initApp, so it stays null until the PraviteDialog flag has been stored as
     * false.
     */
    public BoxStore boxStore;
    /**
     * Held with no clearing here; it changes only when setActivity is called.
     */
    private FragmentActivity activity;


    /**
     * Every step after the permission settings runs inside a catch that swallows any Throwable: a
     * failure in font replacement keeps the system font, one in SDK setup skips the later steps.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before the lifecycle registration below, which reaches the Application
        // through this static field.
        applicationContext = this;

        // 配置权限框架
        XXPermissions.setDebugMode(false);
        // These permission settings run outside the try blocks, so a failure here ends onCreate
        // before anything else starts.
        XXPermissions.setScopedStorage(true);

        registerActivityLifecycleCallbacks();

        try {
            // Runs before initApp(); a missing font asset is dropped here so initApp() still runs.
            replaceSystemDefaultFont(this, fontPath);
        } catch (Throwable e) {

        }
        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

            initApp();
        } catch (Throwable e) {

        }
    }


    /**
     * Only the static Typeface.MONOSPACE field is replaced, so only text drawn with that family
     * picks up the asset font.
     */
    public void replaceSystemDefaultFont(Context context, String customFontFileNameInAssets) {
        replaceTypefaceField("MONOSPACE", Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets));
    }

    private void replaceTypefaceField(String fieldName, Object value) {
        try {
            // The field is static, so set is passed null for the instance; setAccessible lifts the
            // access check before the write.
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    public void initApp() {
        // The default is true, so until something stores false under PraviteDialog none of the
        // SDKs below start and boxStore stays null.
        if (!ShareUitls.getBoolean(this, "PraviteDialog", true)) {

            // 启动日志上传组件
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // 初始化数据库
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
            // One-time flag: absent reads as false, so the ObjectBox cache is cleared and true is
            // written; the next launch reads true and skips the clear.
            if (!ShareUitls.getBoolean(this, "2.10.5", false)) {
                ClearCacheManager.clearObjectBoxAllCache(this);
                ShareUitls.putBoolean(this, "2.10.5", true);
            }

            initUM();
            // Push registration runs after the store exists; its success callback writes
            // preferences and may start a network request.
            initCloudChannel(this);
            // 初始化Aria组件
            Aria.init(this);
        }
    }

    public void initUM() {
        // The Constant flags choose which share platforms get keys; with both false nothing is
        // configured.
        if (Constant.USE_WEIXIN) {
            // 微信平台
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        }
        if (Constant.USE_QQ) {
            // QQ平台
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }
    }

    private void createNotificationChannel() {
        // 创建NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id "com.dravibex.v" must match the id push notifications are posted to.
            // Creating an existing channel again does not reset the settings the user changed.
            NotificationChannel notificationChannel = new NotificationChannel("com.dravibex.v", "notification channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * The parameter shadows the static applicationContext field; onCreate's path passes this
     * Application.
     */
    private void initCloudChannel(Context applicationContext) {
        // 创建notificationChannel
        createNotificationChannel();
        // SDK初始化
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // register is asynchronous, and the callbacks below run later.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The id is read back from the service rather than taken from response. It is
                // stored under PUSH_TOKEN whatever its value, and sent only when non-empty.
                String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
                ShareUitls.putString(BWNApplication.this,"PUSH_TOKEN",deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    syncDeviceID(deviceId);
                }

                Log.e("TAG", "onSuccess: ");
                // SDK注册设备成功；提供DeviceId
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

                // Failure is only logged; there is no retry, and the stored PUSH_TOKEN is left
                // unchanged.
                Log.e("TAG", "onFailed: ");
                // 提供具体的错误码和错误信息
            }
        });
    }

    /**
     * A null or empty argument falls back to the stored PUSH_TOKEN, and if that is empty too
     * nothing is sent; for example, syncDeviceID("") with "abc" stored posts device_id abc.
     */
    public void syncDeviceID(String deviceId) {
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = ShareUitls.getString(this,"PUSH_TOKEN","");
            }
            MyToash.Log("PUSH_TOKEN",deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                ReaderParams params = new ReaderParams(getBaseContext());
                params.putExtraParams("device_id", deviceId);
                // The POST is fire-and-forget: both result callbacks are empty, so neither a
                // failure nor a response has any effect.
                OkHttp3.getInstance(getBaseContext()).postAsyncHttp("/user/sync-device", params.generateParamsJson(), new ResultCallback() {

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String json) {

                    }
                });
            }
        }catch (Throwable e){

        }
    }

    /**
     * Installs for HttpsURLConnection a TLS socket factory from an SSLContext given null key and
     * trust managers, which makes it use the platform defaults. Any exception leaves the previous
     * factory in place.
     */
    public void handleSSLHandshake() {
        try {
            // 使用系统默认的证书校验与主机名校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void registerActivityLifecycleCallbacks() {
        // Of these callbacks only onActivityCreated does work, passing each new activity to
        // LocalUtils.
        applicationContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                LocalUtils.getInstance().localeInfo(activity);
            }


            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


    /**
     * Returns whatever setActivity last stored, or null if it was never called.
     */
    public FragmentActivity getActivity() {
        return activity;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }


}
