/*
 * Hosts the main screen: five tab fragments in a pager driven by a bottom radio group, plus a
 * bound DownloadVideoService. initContentView stores the instance in the static activity field
 * that the other methods use. initView builds the tab icons and fragments, opens page 4 and binds
 * the service. initData picks which popup or dialog to show at launch. While the popup in
 * upAppPopWindow is showing, touches and the back key are swallowed. EventBus handlers on the main
 * thread switch tabs, call the download binder and start downloads once storage permission is
 * granted.
 */
package com.dravibex.v.ui.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.DownloadVideoServiceEvenbus;
import com.dravibex.v.eventbus.PauseHome;
import com.dravibex.v.eventbus.ToMain;
import com.dravibex.v.model.AppUpdate;
import com.dravibex.v.model.HelpLink;
import com.dravibex.v.net.DownLoadUtils.DownloadVideoService;
import com.dravibex.v.net.MainHttpTask;
import com.dravibex.v.ui.dialog.GetDialog;
import com.dravibex.v.ui.dialog.UpAppPopWindow;
import com.dravibex.v.ui.fragment.CategoryFragment;
import com.dravibex.v.ui.fragment.MainFragment;
import com.dravibex.v.ui.fragment.MineFragment;
import com.dravibex.v.ui.fragment.Public_main_fragment;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MainFragmentTabUtils;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.CustomScrollViewPager;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.ShareUitls;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.activity_main_FrameLayout)
    public CustomScrollViewPager activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    public RadioGroup activity_main_RadioGroup;
    @BindView(R.id.activity_main_1)
    RadioButton activity_main_1;
    @BindView(R.id.activity_main_5)
    RadioButton activity_main_5;
    @BindViews({R.id.activity_main_1, R.id.activity_main_2, R.id.main_tiktok, R.id.activity_main_3, R.id.activity_main_5})
    List<RadioButton> rb_bottom;
    /**
     * Holds one icon per bottom tab, in the same order as rb_bottom.
     */
    Drawable[] drawables = new Drawable[5];
    MainFragmentTabUtils tabUtils;
    List<Fragment> fragments;
    public static FragmentActivity activity;
    /**
     * Icon edge length in dp; initDrawable converts it to pixels for the bounds of every icon.
     */
    private int size = 23;
    private Resources resources;
    /**
     * Set when the activity object is created; showUserService measures its 10-second reading time
     * from this moment.
     */
    private long enterTime = System.currentTimeMillis();

    private void initDrawable() {
        // Every icon gets the same square bounds because setCompoundDrawables draws each drawable
        // with the bounds it already has. For example, at a density of 3, 23 dp becomes 69 px.
        Rect rect = new Rect(0, 0, ImageUtil.dp2px(activity, size), ImageUtil.dp2px(activity, size));
        resources = getResources();

        Drawable drawable1 = resources.getDrawable(R.drawable.selector_home_1);
        drawable1.setBounds(rect);
        drawables[0] = drawable1;

        Drawable drawable2 = resources.getDrawable(R.drawable.selector_home_2);
        drawable2.setBounds(rect);
        drawables[1] = drawable2;

        Drawable drawable3 = resources.getDrawable(R.drawable.main_tiktok);
        drawable3.setBounds(rect);
        drawables[2] = drawable3;

        Drawable drawable4 = resources.getDrawable(R.drawable.selector_home_3);
        drawable4.setBounds(rect);
        drawables[3] = drawable4;

        Drawable drawable5 = resources.getDrawable(R.drawable.selector_home_4);
        drawable5.setBounds(rect);
        drawables[4] = drawable5;

        // Index i pairs each bound button with its icon, so rb_bottom must still hold the five
        // bound buttons at this point.
        for (int i = 0; i < drawables.length; i++) {
            rb_bottom.get(i).setCompoundDrawables(null, drawables[i], null, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch away from this activity's views
        // while the popup is up.
        if (upAppPopWindow != null && upAppPopWindow.isShowing())
            return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The static reference is cleared only after super.finish, so code that reads activity
        // sees null once the screen is closing.
        MainHttpTask.getInstance().clean();
        super.finish();
        activity = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound in initView through startDownService.
        unbindService(connection);
    }

    @Override
    public int initContentView() {
        // The other methods here read this static field instead of this, so it must be set before
        // they run.
        activity = this;
        needBackButton = true;
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        try {
            String update_json = ShareUitls.getString(activity, "Update", "");
            if (!TextUtils.isEmpty(update_json)) {
                // A stored update with a non-zero status takes priority: its popup is posted and
                // the method returns, so neither the announcement nor the user-service dialog
                // appears on this launch.
                AppUpdate appUpdate = gson.fromJson(update_json, AppUpdate.class);
                if (appUpdate.version_update.getStatus() != 0) {
                    activity_main_RadioGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            // The popup width is the screen width less 80 dp, and its height is
                            // six fifths of that. For example, 1080 px minus 240 px (80 dp at
                            // density 3) gives 840 by 1008.
                            int width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80.0F);
                            upAppPopWindow = new UpAppPopWindow(activity, width, width * 6 / 5, appUpdate.version_update, null);
                        }
                    });
                    return;
                }
            }
            String announcement = ShareUitls.getString(activity, "service_announcement", "");
            // The announcement reuses upAppPopWindow, so it blocks touches and the back key in the
            // same way.
            if (!TextUtils.isEmpty(announcement))
                activity_main_RadioGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        upAppPopWindow = new GetDialog().ServiceAnnouncementDialog(activity, announcement);
                    }
                });
        } catch (Exception e) {
        }
        // A failure while reading or parsing the stored JSON is swallowed and falls through to
        // here; only the update branch returns before this call.
        showUserService();
    }

    private void showUserService() {
        if (!ShareUitls.getIsShowUserService(activity))
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_webview_service, null);
        WebView contentWebView = view.findViewById(R.id.service_webview);
        contentWebView.setWebViewClient(new WebViewClient());
        contentWebView.loadUrl(HelpLink.getUserPolicy(activity));
        builder.setView(view);
        // Because the dialog is not cancelable, back and outside taps cannot close it; only the
        // confirm button can.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.hms_confirm, (dialogInterface, which) -> {

            // The button's automatic dismiss is steered through the dialog's mShowing flag,
            // reached by reflection on the superclass of its class. Confirming more than 10 s
            // after enterTime sets the flag to true, which closes the dialog and saves the choice.
            // At 12 s it closes; at 6 s it stays open and shows a toast asking the user to read
            // the privacy policy.
            if (System.currentTimeMillis() - enterTime > 10000) {
                try {
                    Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    field.set(dialogInterface, true);
                    ShareUitls.saveShowUserService(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Field field = dialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");
                    field.setAccessible(true);
                    //   mShowing为false时，点击按钮不会关闭对话框
                    field.set(dialogInterface, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(activity, "请阅读用户隐私政策", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PauseHome(PauseHome pauseHome) {
        // downloadBinder stays null until the service connects, so this event is ignored before
        // that.
        if (downloadBinder != null) {
            downloadBinder.HomeSaveM3u8();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToMain toMain) {
        MyToash.Log("ToMain", toMain.OPTION);
        // Option 1 shows the home tab (page 4), option 4 the Mine tab (page 0).
        switch (toMain.OPTION) {
            case 1:
                activity_main_1.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(4);
                break;
            case 4:
                activity_main_5.setChecked(true);
                activity_main_FrameLayout.setCurrentItem(0);
                break;
        }
    }


    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initView() {
        initDrawable();
        rb_bottom = new ArrayList<>();
        fragments = new ArrayList<>();
        // The list order fixes the page numbers used elsewhere: 0 is Mine, 3 is the category page
        // whose fragment gets back presses first, and 4 is the page opened at start.
        fragments.add(new MineFragment());
        fragments.add(new Public_main_fragment(3));
        fragments.add(new MainFragment("39"));
        fragments.add(new CategoryFragment());
        fragments.add(new Public_main_fragment(1));
        tabUtils = new MainFragmentTabUtils(0, this, fragments, activity_main_FrameLayout, activity_main_RadioGroup);
        tabUtils.IntentFragment(4);
        startDownService();
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MyToash.Log("keyCode",keyCode+"");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is showing, back is consumed and does nothing, so it cannot close
            // the popup.
            if (upAppPopWindow != null && upAppPopWindow.isShowing()) {
                return true;
            }
            // On the category page (3) the category fragment gets the back press first and may
            // keep the activity open.
            if (tabUtils.possition == 3) {
                if (tabUtils.categoryFragment.BackPress()) {
                    return true;
                }
            }
            // Exiting needs two presses within 2000 ms. A press at 10.0 s shows the toast and is
            // recorded. A second press at 11.5 s calls HomeSaveM3u8 if the binder is bound, then
            // finish. A press at 12.5 s would show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.MainActivity_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                if (downloadBinder != null) {
                    downloadBinder.HomeSaveM3u8();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoServiceEvenbus event) {
        // Only state 100 starts a download; any other state is ignored here.
        if (event.state == 100) {
            if (XXPermissions.isGranted(activity, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
                if (downloadBinder != null)
                    downloadBinder.startDownload(event);
            } else {
                // Both storage permissions are requested. The download starts only when all are
                // granted and the binder exists; a denial drops the event.
                XXPermissions.with(activity).permission(Permission.WRITE_EXTERNAL_STORAGE).permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all && downloadBinder != null)
                            downloadBinder.startDownload(event);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
            }
        }
    }

    /**
     * The binder is stored on connect and left as it is on disconnect; onDestroy unbinds this same
     * connection.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadVideoService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private DownloadVideoService.DownloadBinder downloadBinder;
    private PopupWindow upAppPopWindow;

    /**
     * BIND_AUTO_CREATE creates the service if needed and keeps it running while this binding
     * lasts.
     */
    public void startDownService() {
        Intent intent = new Intent(this, DownloadVideoService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
