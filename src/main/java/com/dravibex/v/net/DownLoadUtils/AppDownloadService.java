/*
 * Starts one file download for a bound client. DownloadBinder.startDownload builds a target path
 * in the app directory from the last segment of the URL, creating the directory if needed, and
 * runs a MyDownloadTask with the caller's listener. A new task is created only when there is none
 * or the previous one has finished.
 */
package com.dravibex.v.net.DownLoadUtils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.dravibex.v.utils.FileManager;

import java.io.File;

/**
 * Bound service that downloads one file at a time; a second startDownload call is ignored while
 * myDownloadTask is still running.
 */
public class AppDownloadService extends Service {

    final String channelId = "channel_id_1";
    final String channelName = "channel_name_1";
    private DownloadBinder mBinder = new DownloadBinder();
    private MyDownloadTask myDownloadTask;
    private String downloadUrl;

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {
        public void startDownload(String url, DownloadListener listener) {
            if (myDownloadTask == null || myDownloadTask.getStatus() == AsyncTask.Status.FINISHED) {
                downloadUrl = url;
                String appDir = FileManager.getAPP();
                // The name is a fixed prefix plus the text after the last "/". For
                // ".../files/app.apk" the suffix is "app.apk". A URL with no "/" gives lastIndexOf
                // -1, so the whole URL becomes the suffix.
                String fileName = "2.10.5" + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                File directory = new File(appDir);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The directory and file name are joined without adding a separator.
                String filePath = appDir + fileName;

                myDownloadTask = new MyDownloadTask(listener, getApplication());
                myDownloadTask.execute(downloadUrl, filePath);
            }
        }
    }
}
