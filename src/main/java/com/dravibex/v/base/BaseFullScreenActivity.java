/*
 * Base activity that switches to full screen and portrait, stores the notch height in Constant for
 * later readers, inflates and binds the subclass layout, and creates the request helpers. It then
 * calls initView and initData in that order. responseListener passes each network result to
 * initInfo, or the error text to errorInfo.
 */
package com.dravibex.v.base;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dravibex.v.constant.Constant;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.StatusBarUtil;
import com.dravibex.v.utils.ShareUitls;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity的基类
 */
public abstract class BaseFullScreenActivity extends FragmentActivity {
    public FragmentActivity activity;
    protected ReaderParams readerParams;
    protected HttpUtils httpUtils;
    protected String tag;
    protected long lastUpdateTime;
    /**
     * Reads the CHANNEL meta-data from the application's manifest entry. A missing key yields ""
     * through getString's default; defaultChannel is returned only when the package lookup throws.
     */
    public String getChannel() {
        String defaultChannel = "akykey";
        Application application = BWNApplication.applicationContext;
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defaultChannel;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        StatusBarUtil.setFullScreen(this, 1);
        ShareUitls.putBoolean(activity, "continue_look_close", true);
        // Saved here so fragments can read it back with Constant.GETNotchHeight.
        Constant.PUTNotchHeight(activity, ImmersionBar.getNotchHeight(activity));
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(initContentView());
        // Binding comes after setContentView because ButterKnife looks up views in the content
        // that is already set.
        ButterKnife.bind(this);
        // Helpers are created before initView and initData, since subclasses use them in those
        // calls.
        readerParams = new ReaderParams(activity);
        httpUtils = HttpUtils.getInstance(activity);
        initView();
        initData();
    }

    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            errorInfo(error);
        }

        @Override
        public void onResponse(String response) {
            initInfo(response);
        }
    };

    @Override
    protected void onDestroy() {
        // An exception from super.onDestroy is caught, so the fields below are still cleared and
        // readerParams is still destroyed.
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
        activity = null;
        tag = null;
        readerParams.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShareUitls.getBoolean(this, "PraviteDialog", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShareUitls.getBoolean(this, "PraviteDialog", true);
    }

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void initInfo(String response);

    public void errorInfo(String error) {
    }
}
