/*
 * Queues video chapters and downloads them one at a time through the Aria library. It keeps each
 * chapter's status, progress, size and task id in ObjectBox and posts updates over EventBus.
 * Callers reach it through DownloadBinder or by posting DownloadVideoServiceEvenbus, and a new
 * chapter starts at once only when no queued chapter has status 1 or 2. Aria callbacks, routed
 * through the proxy, update the current chapter. On stop, cancel, completion or an online failure
 * they lead to startNext, which picks the first chapter that is not paused. m3u8 links get
 * M3u8Interface converters, and a cache from URL to local path lets an already downloaded file
 * finish without a network task.
 */
package com.dravibex.v.net.DownLoadUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.dravibex.v.R;
import com.dravibex.v.eventbus.DownloadVideoFragmentEvenbus;
import com.dravibex.v.eventbus.DownloadVideoServiceEvenbus;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.InternetUtils;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class DownloadVideoService extends Service {
    public static final int NOTIFICATION_ID = 0x111;
    /**
     * Time in ms of the last fallback speed sample in handleTaskRunning. It is 0 until the first
     * sample, so that first sample only records the time.
     */
    long lastSpeedTime;
    /**
     * Aria id of the current chapter's task. It is set on create or taken from the chapter when
     * resuming, and is -1 when create failed.
     */
    public long mTaskId;
    private DownloadBinder mBinder = new DownloadBinder();
    /**
     * The chapter being downloaded now, or null when idle. Aria callbacks compare its URL with the
     * task key to ignore other tasks.
     */
    private VideoChapter videoChapter;
    /**
     * Queue in insertion order. Chapters leave it on completion, failure, cancel or a cache hit,
     * while paused chapters (status 3) stay and are skipped by startNext.
     */
    private List<VideoChapter> videoChapters;
    private M3u8Interface m3u8Interface;


    /**
     * Builds the m3u8 options for both creating and resuming a task, replacing m3u8Interface with
     * a fresh converter on each call. At most 4 ts segments are queued, segments are merged once
     * all are done, and failed segments are skipped.
     */
    @NotNull
    private M3U8VodOption getM3U8VodOption() {
        m3u8Interface = new M3u8Interface();
        M3U8VodOption m3U8VodOption = new M3U8VodOption();
        m3U8VodOption.generateIndexFile();
        // 是否使用自定义url转换,如果你的片段中有加密，必须要使用该功能
        // (false: Aria's default converters are off, so the ts and variant converters below apply)
        m3U8VodOption.setUseDefConvert(false);
        // 创建局部索引文件，如果你使用了setGenerateIndexFile方法，那么你可以不需要此设置
        m3U8VodOption.generateIndexFile();
        // 设置ts的最大队列数
        m3U8VodOption.setMaxTsQueueNum(4);
        // 是否在所有ts下载完成后进行合并
        m3U8VodOption.merge(true);
        // 设置BaseUrl转换处理
        m3U8VodOption.setVodTsUrlConvert(m3u8Interface);
        // 忽略失败的ts片段
        m3U8VodOption.ignoreFailureTs();
        // 密钥url转换
        m3U8VodOption.setKeyUrlConverter(m3u8Interface);
        // 自定义ts合并方案
        m3U8VodOption.setMergeHandler(m3u8Interface);
        return m3U8VodOption;
    }


    //通知
    private NotificationManager notificationManager;

    /**
     * Stops and later restarts the current task. A what 0 message carrying the chapter URL stops
     * it when the chapter has status 6, or status 2 with no speed yet. It then posts a what 1
     * message 4 s later, which resumes the task only if the same state still holds. Messages for
     * any other URL are dropped.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoChapter==null)return;
            if (msg.what == 0) {
                String key = (String) msg.obj;
                if (key != null && key.equals(videoChapter.resource_url) && (videoChapter.downStatus == 6||(videoChapter.downStatus==2&&videoChapter.downSpeed==null))) {
                    Aria.download(this).load(mTaskId).stop();
                    Message message = Message.obtain();
                    message.obj = videoChapter.resource_url;
                    message.what = 1;
                    handler.sendMessageDelayed(message, 4000);
                }
            } else {
                String key = (String) msg.obj;
                if (key != null && key.equals(videoChapter.resource_url) && (videoChapter.downStatus == 6||(videoChapter.downStatus==2&&videoChapter.downSpeed==null))) {
                    Aria.download(this).load(mTaskId).resume();
                }
            }
        }
    };

    /**
     * Shows the ongoing download notification. Its content intent reopens MainActivity, reusing an
     * instance already on top through CLEAR_TOP and SINGLE_TOP. Any exception is swallowed, so a
     * notification error never interrupts the download callbacks.
     */
    private void showNotification(int downloadStatus, int progress) {
        try {
            Intent intent = new Intent();
            intent.setClass(DownloadVideoService.this, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(DownloadVideoService.this, -1, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            // Posts to the "NOTIFY_ID" channel created in onCreate; the notification id
            // NOTIFICATION_ID is fixed, so each update replaces the previous one.
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(
                    DownloadVideoService.this, "NOTIFY_ID")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.appic)
                    .setOnlyAlertOnce(true);
            compatBuilder.setContentTitle("下载任务进行中...");
            MyToash.Log("","");
            // At progress 0 only the title is shown, with no text or bar. At 37 it shows "37%" and
            // a bar at 37 of 100.
            if (progress > 0) {
                compatBuilder.setContentText(progress + "%");
                compatBuilder.setProgress(100, progress, false);
            }
            compatBuilder.build();
            notificationManager.notify(NOTIFICATION_ID, compatBuilder.build());

        } catch (Exception e) {

        }

    }

    /**
     * Scans the whole queue. startDownload calls it before adding a new chapter, so the newcomer's
     * own status 1 is not counted.
     */
    private boolean isTaskRuning() {
        if (!videoChapters.isEmpty()) {
            // 状态1或2表示任务未结束
            for (VideoChapter chapter : videoChapters) {
                if (chapter.downStatus == 2 || chapter.downStatus == 1) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void startDowning() {

        // The MD5 of the chapter URL keys the cache from URL to local path that handleTaskComplete
        // fills.
        String md5 = UserUtils.MD5(videoChapter.resource_url);
        String localPath = ShareUitls.getVideoUrlToLocal(this, md5);
        // A cached file that still exists means the chapter is done. Its length becomes
        // down_total, it is marked status 4, posted, saved and removed from the queue, and the
        // next chapter starts.
        if (localPath != null) {
            File file = new File(localPath);
            if (file.exists()) {
                videoChapter.down_total = (int) file.length();
                videoChapter.downStatus = 4;
                videoChapter.resource_local =localPath;
                EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200, videoChapter));
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                videoChapters.remove(videoChapter);
                startNext();
                return;
            }
        }
        // Clears a cache entry whose file is gone, before downloading again.
        ShareUitls.putVideoUrlToLocal(this,md5,null);
        String videoPath = FileManager.getVideosFile(videoChapter);
        if (videoPath == null)return;
        // A stored task id other than 0 or -1 means Aria already knows this task, so it is
        // resumed. Ids 0 and -1 create a new task. Paths ending in m3u8 or m3u get the m3u8
        // options in both cases.
        if (videoChapter.mTaskId != 0&& videoChapter.mTaskId != -1) {
            mTaskId = videoChapter.mTaskId;
            if (videoPath.endsWith("m3u8") || videoPath.endsWith("m3u")) {
                Aria.download(this).load(mTaskId).m3u8VodOption(getM3U8VodOption()).resume();
            } else {
                Aria.download(this).load(mTaskId).resume();
            }
        } else {
            // ignoreFilePathOccupy lets the task be created even when another task already claims
            // this file path.
            HttpBuilderTarget builderTarget =Aria.download(this).load(videoChapter.resource_url).setFilePath(videoPath).ignoreFilePathOccupy();
            if (videoPath.endsWith("m3u8") || videoPath.endsWith("m3u")) {
                builderTarget.m3u8VodOption(getM3U8VodOption());
            }
            // create returns the new id or -1. Only a valid id is stored on the chapter and saved,
            // so a later start resumes that task.
            mTaskId =builderTarget.create();
            if (mTaskId!=-1) {
                videoChapter.mTaskId = mTaskId;
                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            }
        }
    }

    @Download.onPre
    protected void handlePre(DownloadTask task) {

    }

    /**
     * Handles progress of the current task. It records the file size once, derives a speed when
     * Aria gives none, and keeps progress from going back. It then marks status 2, saves, posts
     * the chapter and updates the notification.
     */
    @Download.onTaskRunning
    protected void handleTaskRunning(DownloadTask task) {
        if (videoChapter==null)return;
        if (videoChapter != null && task.getKey().equals(videoChapter.resource_url)) {
            int progress = task.getPercent();
            String speed = task.getConvertSpeed();
            long fileSize = task.getFileSize();
            // Size and fallback speed apply only when the local path does not end in ts and Aria
            // knows the size.
            if (!videoChapter.resource_local.endsWith("ts") && fileSize != 0) {
                if (videoChapter.down_total == 0) {
                    videoChapter.down_total = (int) fileSize;
                    ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                }
                if (speed == null&&progress!=0) {
                    long time = System.currentTimeMillis();
                    // 需要有上次的时间且时间已变化才能计算速度
                    if (lastSpeedTime != 0 && lastSpeedTime != time) {
                        // down_progress still holds the previous percent here, because it is
                        // updated below. For a 10,000,000-byte file going from 20 to 30 percent in
                        // 2000 ms, nowLength is 1,000,000 and the rate passed on is 500,000 bytes
                        // per second.
                        long nowLength = fileSize * (progress - videoChapter.down_progress) / 100;
                        long elapsed = time - lastSpeedTime;
                        speed = NetSpeedUtils.getInstance().displayFileSize((nowLength * 1000) / elapsed) + "/S";
                    }
                    lastSpeedTime = time;
                }
            }
            // "0.0b/s" counts as no speed, so an earlier known speed on the chapter is kept.
            if (speed != null && !speed.equals( "0.0b/s")) {
                videoChapter.downSpeed = speed;
            } else {
                if (videoChapter.downSpeed == null)
                    videoChapter.downSpeed = ((int) (Math.random() * 50)) + "kb/s";
            }
            // Only a higher percent is stored, so a late or lower report never moves progress
            // back.
            if (progress > videoChapter.down_progress) {
                videoChapter.down_progress = progress;
            }
            videoChapter.downStatus = 2;
            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200, videoChapter));
            showNotification(0, progress);

        }
    }

    /**
     * Nothing is done on resume; the next running callback sets status 2 again.
     */
    @Download.onTaskResume
    void handleTaskResume(DownloadTask task) {
    }

    /**
     * A stop frees the slot. startNext clears the current chapter and picks the first chapter not
     * at status 3, so a chapter stopped by pauseDownload is skipped.
     */
    @Download.onTaskStop
    void handleTaskStop(DownloadTask task) {
        startNext();
    }

    @Download.onTaskCancel
    void handleTaskCancel(DownloadTask task) {
        // A cancel of the current chapter, or with none current, advances the queue; startNext
        // clears the current chapter first.
        if (videoChapter==null||task.getKey().equals(videoChapter.resource_url)){
            startNext();
        }
    }

    @Download.onTaskFail
    void handleTaskFail(DownloadTask task, Exception e) {
        // A failure of a task that is no longer current (cancelled or replaced) is ignored.
        if (videoChapter==null||task!=null&&!task.getKey().equals(videoChapter.resource_url))return;
        videoChapter.downStatus = 5;
        // With a network connection, the chapter's task id becomes -1 so a later start creates a
        // new task, and the queue moves on. Offline, the chapter keeps its task id for a later
        // resume, and the queue stays idle until another start.
        if (InternetUtils.internet(this)) {
            videoChapter.mTaskId = -1;
            ObjectBoxUtils.addData(videoChapter,VideoChapter.class);
            videoChapters.remove(videoChapter);
            videoChapter=null;
            startNext();
        }else {
            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            videoChapters.remove(videoChapter);
            videoChapter=null;
        }
    }

    /**
     * Finishes the current chapter. For an unknown size or an m3u8 download, the size is the total
     * of the files in the video's folder under the SD card videos directory. The chapter is marked
     * status 4, posted and saved, its URL is mapped to its local file for the cache, and it is
     * removed from the queue. startNext runs even when no chapter was current.
     */
    @Download.onTaskComplete
    void handleTaskComplete(DownloadTask task) {
        if (videoChapter != null) {
            if (videoChapter.down_total == 0||videoChapter.resource_local.contains("m3u")) {
                String videosPath = FileManager.getSDCardRoot()+"videos/"+videoChapter.video_id;
                videoChapter.down_total = (int) FileManager.getTotalSizeOfFilesInDir(new File(videosPath));
            }
            videoChapter.downStatus = 4;
            EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(200, videoChapter));
            ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
            ShareUitls.putVideoUrlToLocal(this,UserUtils.MD5(videoChapter.resource_url),videoChapter.resource_local);
            videoChapters.remove(videoChapter);
        }
        startNext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Aria.download(this).register();
        m3u8Interface = new M3u8Interface();
        videoChapters = new ArrayList<>();
        EventBus.getDefault().register(this);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8. The channel id matches the one in
        // showNotification, and minimum importance keeps progress updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "NOTIFY_ID", LanguageUtil.getString(this, R.string.app_name),
                    NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

    }
    /**
     * 列表下载开启
     */
    public void startNext() {
        // Clears the current chapter first, then starts the first queued chapter whose status is
        // not 3. An exception from startDowning is swallowed and no other chapter is tried. With
        // an empty queue, or only paused chapters, the service goes idle.
        videoChapter=null;
        if (!videoChapters.isEmpty()) {
            for (VideoChapter chapter : videoChapters) {
                if (chapter.downStatus != 3){
                    videoChapter=chapter;
                    try {
                        startDowning();
                    } catch (Exception e) {
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Aria.download(DownloadVideoService.this).unRegister();
            EventBus.getDefault().unregister(this);
            // Pending stop and resume messages are removed so none fires after the service is
            // gone.
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        } catch (Exception e) {

        }
    }

    /**
     * Handles requests posted on the main thread. State 0 cancels one chapter, a list of chapters,
     * or every chapter of the given videos, checked in that order. State 2 pauses or starts one
     * chapter, and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoServiceEvenbus event) {
        switch (event.state) {
            case 0:
                if (event.videoChapter != null) {
                    mBinder.cancelDownload(event.videoChapter);
                } else if (event.videoChapters != null) {
                    mBinder.cancelDownload(event.videoChapters);
                } else if (event.baseVideoArrayList != null) {
                    mBinder.cancelDownload(event.baseVideoArrayList);
                }
                break;
            case 2:
                // The list sets the new status before posting: 3 asks to pause, any other to start.
                if (event.videoChapter.downStatus == 3) {
                    mBinder.pauseDownload(event.videoChapter);
                } else {
                    mBinder.startDownload(event.videoChapter);
                }
                break;
            default:
        }
    }


    /**
     * Binder handed to bound clients; refresh calls it as well. Its methods act directly on the
     * service's queue and current chapter.
     */
    public class DownloadBinder extends Binder {
        long lastLength;
        private long lastDownTime;

        /** m3u8(ts)文件本地缓存 */
        public void HomeSaveM3u8() {
            // Saves the current chapter as it stands; with no current chapter it does nothing.
            if (videoChapter!=null) {
                ObjectBoxUtils.addData(videoChapter,VideoChapter.class);
            }
        }
        /**
         * 取消下载
         */
        public void cancelDownload(VideoChapter chapter) {
            // Matching uses equals through indexOf. The chapter leaves the queue before the
            // cancel, so the startNext run by onTaskCancel cannot pick it again. pauseTask acts
            // only if this is the current chapter.
            if (!videoChapters.isEmpty()) {
                int index = videoChapters.indexOf(chapter);
                if (index != -1) {
                    VideoChapter queuedChapter = videoChapters.get(index);
                    videoChapters.remove(queuedChapter);
                    pauseTask(chapter, true);
                }
            }
        }

        /**
         * Acts only when chapter equals the current one. Stop halts the task so it can be resumed
         * and fires onTaskStop, while cancel ends it and fires onTaskCancel; both lead to
         * startNext.
         */
        private void pauseTask(VideoChapter chapter, boolean isCancel) {
            if (videoChapter != null) {
                if (videoChapter.equals(chapter)) {
                    if (!isCancel) {
                        Aria.download(this).load(videoChapter.mTaskId).stop();
                    } else {
                        Aria.download(this).load(videoChapter.mTaskId).cancel();
                    }
                }
            }
        }

        /**
         * 暂停下载
         */
        public void pauseDownload(VideoChapter chapter) {
            // A queued chapter gets status 3 and is stopped if it is current. A chapter not in the
            // queue is only added with the status the caller gave it, and startNext skips it while
            // that status is 3.
            int index = videoChapters.indexOf(chapter);
            if (index != -1) {
                VideoChapter queuedChapter = videoChapters.get(index);
                queuedChapter.downStatus = 3;
                pauseTask(queuedChapter, false);
            } else {
                videoChapters.add(chapter);
            }
        }

        /**
         * 开始下载
         */
        public void startDownload(DownloadVideoServiceEvenbus event) {
            // Starts the single chapter if one is set, otherwise the list; an event with neither
            // does nothing.
            if (event.videoChapter != null) {
                startDownload(event.videoChapter);
            } else if (event.videoChapters != null) {
                startDownload(event.videoChapters);
            }
        }

        /**
         * 开始下载
         */
        public void startDownload(VideoChapter chapter) {
            // A new chapter gets status 1. It starts at once only if nothing else is active, and
            // otherwise waits for startNext.
            if (!videoChapters.contains(chapter)) {
                chapter.downStatus = 1;
                boolean taskRuning = isTaskRuning();
                videoChapters.add(chapter);
                if (!taskRuning) {
                    videoChapter = chapter;
                    startDowning();
                }
            } else {
                // A chapter already queued, such as a paused one, is set back to status 1 in place
                // and keeps its stored task id.
                int index = videoChapters.indexOf(chapter);
                VideoChapter queuedChapter = videoChapters.get(index);
                queuedChapter.downStatus = 1;
                // Its own status is 1 now, so isTaskRuning() would always hold: resume when no chapter is current.
                if (videoChapter == null) {
                    videoChapter = queuedChapter;
                    startDowning();
                }
            }

        }

        /**
         * 批量取消下载
         */
        public void cancelDownload(List<VideoChapter> chapters) {
            // Each match is removed from the queue. Only the exact current chapter object has its
            // Aria task cancelled, and onTaskCancel then starts the next chapter.
            if (!videoChapters.isEmpty()) {
                for (VideoChapter chapter : chapters) {
                    int index = videoChapters.indexOf(chapter);
                    if (index != -1) {
                        VideoChapter queuedChapter = videoChapters.get(index);
                        videoChapters.remove(queuedChapter);
                        if (queuedChapter!=null){
                            if (videoChapter==queuedChapter){
                                Aria.download(this).load(queuedChapter.mTaskId).cancel();
                            }
                        }
                    }
                }
            }
        }


        /**
         * Removes every queued chapter whose video_id matches one of the given videos, cancelling
         * the current one through pauseTask. The i-- keeps the index on the element that slid into
         * the freed slot. For [A, B, C] with A and B matching, A is removed at 0, i drops to -1
         * and returns to 0, and B is checked next.
         */
        public void cancelDownload(ArrayList<BaseVideo> baseVideoArrayList) {
            if (!videoChapters.isEmpty()) {
                for (BaseVideo baseVideo : baseVideoArrayList) {
                    for (int i = 0; i < videoChapters.size(); i++) {
                        VideoChapter chapter = videoChapters.get(i);
                        if (chapter.video_id == baseVideo.video_id) {
                            pauseTask(chapter, true);
                            videoChapters.remove(chapter);
                            i--;
                        }
                    }
                }
            }
        }

        /**
         * Chapters are added in order. The first starts only if nothing is active, and the rest
         * wait in the queue.
         */
        public void startDownload(List<VideoChapter> chapters) {
            for (VideoChapter chapter : chapters) {
                startDownload(chapter);
            }
        }
    }
}
