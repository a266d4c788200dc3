/*
 * Shows a centered popup announcing an app update, and when the user accepts it downloads the new
 * APK through a bound AppDownloadService. The status value in versionUpdate drives both the layout
 * and the progress reporting. With status 1 the cancel button works and the download reports
 * through a system notification. Otherwise the cancel row is hidden and progress appears in the
 * popup's own bar. The yes button binds the service once, the ServiceConnection starts the
 * download with the shared listener, and on success the listener either launches the installer or
 * attaches it to a notification, both through installApp.
 */
package com.dravibex.v.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.base.BasePopupWindow;
import com.dravibex.v.model.AppUpdate;
import com.dravibex.v.net.DownLoadUtils.AppDownloadService;
import com.dravibex.v.net.DownLoadUtils.DownloadListener;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.ProgressBarView;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.UpdateApp;

import java.io.File;

public class UpAppPopWindow extends BasePopupWindow {
    Activity activity;
    AppUpdate.VersionUpdateBean versionUpdate;
    UpdateApp.UpdateAppInterface updateCallback;

    ViewHolder viewHolder;

    public UpAppPopWindow(Activity activity, int width, int height, AppUpdate.VersionUpdateBean versionUpdate, UpdateApp.UpdateAppInterface updateCallback) {
        super(width,height);
        this.activity = activity;
        this.versionUpdate = versionUpdate;
        this.updateCallback = updateCallback;
        initPopup(activity);
        // With focus and outside touch turned off, a tap outside does not dismiss the popup, so
        // dismissal is left to the button handlers below.
        setFocusable(false);
        setOutsideTouchable(false);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
        // The download listener needs notificationManager only after the user taps yes and the
        // service connects, so setting it after the popup is shown is soon enough.
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_update_app;
    }

    @Override
    public void initView() {
        MyToash.Log("HTTP1initView","11111");
        viewHolder = new ViewHolder(contentView);
        // dp holds 8dp in pixels; both buttons get a 16dp radius (dp*2) and the outer layout gets
        // dp values through the other MyShape overload.
        int dp = ImageUtil.dp2px(activity,8);
        viewHolder.dialog_updateapp_sec.setText(versionUpdate.getMsg());
        viewHolder.dialog_updateapp_no.setBackground(MyShape.setMyshape(dp*2, ContextCompat.getColor(activity, R.color.gray_e)));
        viewHolder.dialog_updateapp_yes.setBackground(MyShape.setMyshape(dp*2, ContextCompat.getColor(activity, R.color.updateblue)));
        viewHolder.dialog_update_app_layout.setBackground(MyShape.setMyshape(activity,0,0,dp,dp,R.color.white));
        ViewGroup.LayoutParams layoutParams = viewHolder.imageView.getLayoutParams();
        layoutParams.width = width;
        // The header image keeps a 520:249 ratio to the popup width using integer math; for a
        // width of 1040 px the height is 1040*249/520 = 498 px.
        layoutParams.height = width*249/520;
        viewHolder.imageView.setLayoutParams(layoutParams);
        // A scrolling movement method lets a long update message scroll inside its TextView.
        viewHolder.dialog_updateapp_sec.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Status 1 keeps the cancel button and dialog_updateapp_view visible, and cancel simply
        // dismisses; any other status hides both, leaving only the accept button.
        if (versionUpdate.getStatus()==1){
            viewHolder.dialog_updateapp_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else{
            viewHolder.dialog_updateapp_view.setVisibility(View.GONE);
            viewHolder.dialog_updateapp_no.setVisibility(View.GONE);
        }

        viewHolder.dialog_updateapp_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before bindService so that a repeated tap skips binding; the
                // service is bound at most once per popup.
                if (!serviceBound){
                    serviceBound = true;
                    Intent intent = new Intent(activity, AppDownloadService.class);
                    activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                }


                // With status 1 the download carries on behind a notification, so the popup shows
                // a toast and closes; otherwise the buttons are swapped for the progress bar that
                // onProgress fills.
                if (versionUpdate.getStatus()==1){
                    MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.app_upapp_hoytai));
                    dismiss();
                }else{
                    viewHolder.materialSeekBar.setVisibility(View.VISIBLE);
                    viewHolder.dialog_updateapp_layout.setVisibility(View.GONE);
                }
            }
        });
    }


    class ViewHolder {
        @BindView(R.id.materialSeekBar)
        public ProgressBarView materialSeekBar;
        @BindView(R.id.dialog_updateapp_sec)
        public TextView dialog_updateapp_sec;
        @BindView(R.id.dialog_updateapp_no)
        public TextView dialog_updateapp_no;
        @BindView(R.id.dialog_updateapp_yes)
        public TextView dialog_updateapp_yes;
        @BindView(R.id.dialog_updateapp_layout)
        public View dialog_updateapp_layout;
        @BindView(R.id.dialog_updateapp_view)
        public View dialog_updateapp_view;
        @BindView(R.id.imageView)
        public View imageView;
        @BindView(R.id.dialog_update_app_layout)
        public View dialog_update_app_layout;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    NotificationManager notificationManager;

    public static Intent installApp(Context context, File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.dravibex.v.fileprovider",file);
        }else  {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
    boolean serviceBound = false;
    private AppDownloadService.DownloadBinder downloadBinder;
    /**
     * The binder is cast to the service's DownloadBinder, and the download of versionUpdate's URL
     * starts as soon as the service connects, reporting to listener.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (AppDownloadService.DownloadBinder) iBinder;
            downloadBinder.startDownload(versionUpdate.getUrl(),listener);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    private DownloadListener listener = new DownloadListener() {
        @Override
        @SuppressLint("StringFormatInvalid")
        public void onProgress(long max,int progress) {
            // Status 2 shows progress in the popup's bar. Every other status, including 1, posts a
            // notification on channel "com.dravibex.v" with that tag and id 1, so each update
            // replaces the last one. Progress is read as 0 to 100, and max is ignored.
            if (versionUpdate.getStatus()==2) {
                viewHolder.materialSeekBar.setProgress(progress);
            }else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "com.dravibex.v").setSmallIcon(R.mipmap.appic).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setProgress(100, progress, false)
                        .setContentTitle(LanguageUtil.getString(activity,R.string.UpAppPopWindow_down))
                        .setContentText(activity.getResources().getString(R.string.UpAppPopWindow_downing, progress + ""))
                        .setAutoCancel(false);
                notificationManager.notify("com.dravibex.v", 1, builder.build());
            }
        }

        @Override
        public void onSuccess(File file) {
            // Status 2 fills the bar and starts the installer straight away.
            if (versionUpdate.getStatus()==2) {
                viewHolder.materialSeekBar.setProgress(100);
                activity.startActivity(installApp(activity,file));
            }else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "com.dravibex.v").setSmallIcon(R.mipmap.appic).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setProgress(100, 100, false)
                        .setContentTitle(LanguageUtil.getString(activity,R.string.UpAppPopWindow_downed))
                        .setContentText(LanguageUtil.getString(activity,R.string.UpAppPopWindow_downed_progress))
                        .setAutoCancel(true);
                // The one-shot tap action that opens the installer is attached only when
                // installApp finds the file. cancelAll clears this app's notifications, including
                // the running progress one, before the finished notification is posted with
                // auto-cancel.
                if (installApp(activity,file)!=null){
                    PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, installApp(activity,file), PendingIntent.FLAG_ONE_SHOT);
                    builder.setContentIntent(contentIntent);
                }


                notificationManager.cancelAll();
                notificationManager.notify("com.dravibex.v", 1, builder.build());
            }

        }
        @Override
        public void onFailed() {
        }
        @Override
        public void onPaused() {
        }
        @Override
        public void onCanceled() {
        }

    };

    /**
     * Both overrides are left empty; this popup needs no further data loading.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String data) {

    }
}
