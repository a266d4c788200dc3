/*
 * Drives a video player view on top of MyJzvd: it binds the controls of its layout, switches
 * padding and buttons between normal and fullscreen mode, shows a cached battery level, runs a
 * comment overlay drawn over the video, and reports playback state to an optional
 * JzvdStdSetInterface listener. init wires most controls to onClick, which picks the action by
 * view id: play or pause, lock, clarity popup, comment toggle and send, retry and replay. The
 * state callbacks run the parent's handling first and then notify the listener. At completion, a
 * non-zero next_chapter on the stored BaseVideo hands control to the listener; otherwise the
 * completion layout is shown. The flags IS_local, isDanmu, LocalUrlToHttpUrl and ScreenFullscreen
 * decide which branches run, and static battery fields are shared by all instances.
 */
package com.dravibex.v.ui.view.jzvideo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.dravibex.v.R;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.JzvdStdSetInterface;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.ui.dialog.SendDanMuDialog;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.InternetUtils;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.HashMap;
import java.util.Timer;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class MyJzvdStd extends MyJzvd {
    public TextView titleTextView;
    public TextView replayTextView;
    public ImageView tinyBackImageView;
    public TextView clarity;
    public TextView videoCurrentTime;
    public TextView total;
    public ImageView batteryLevel;
    public LinearLayout batteryTimeLayout;
    public ProgressBar bottomProgressBar;
    public ImageView posterImageView;
    protected TextView changeSourceTextView;
    protected TextView episodeTextView;
    public PopupWindow clarityPopWindow;
    public View seekBarBox;
    public SeekBar bottom_seek_progress;
    public FrameLayout activity_videoinfolook_FrameLayout;
    public AudioManager audioManager;

    protected MyJzvd.DismissControlViewTimerTask dismissControlViewTimerTask;
    protected static Timer timer;

    /**
     * Battery percentage cached for every instance; the icon shows the 70 band until the first
     * battery broadcast arrives.
     */
    public static int LAST_GET_BATTERYLEVEL_PERCENT = 70;
    /**
     * Time in milliseconds of the last receiver registration. Starting at 0 makes the first
     * setSystemTimeAndBattery call always register.
     */
    public static long LAST_GET_BATTERYLEVEL_TIME = 0;
    private int setImgTomagin;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void init(Context context) {
        super.init(context);

        rectF = new RectF(0, 0, ImageUtil.dp2px(activity, 58), ImageUtil.dp2px(activity, 48));
        // The context is cast to Activity, so this view must be inflated with an Activity context;
        // any other context throws ClassCastException here.
        activity = (Activity) context;
        setImgTomagin = ImageUtil.dp2px(context, 20);
        batteryTimeLayout = findViewById(R.id.battery_time_layout);
        bottomProgressBar = findViewById(R.id.bottom_progressbar);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        activity_videoinfolook_FrameLayout = findViewById(R.id.item_videotrytosee_layout_layout);
        posterImageView = findViewById(R.id.poster);
        tinyBackImageView = findViewById(R.id.back_tiny);
        batteryLevel = findViewById(R.id.battery_level);
        videoCurrentTime = findViewById(R.id.video_current_time);
        replayTextView = findViewById(R.id.replay_text);
        clarity = findViewById(R.id.clarity);
        total = findViewById(R.id.total);
        mRetryLayout = findViewById(R.id.retry_layout);
        lockImageView = findViewById(R.id.my_jz_suo);
        changeSourceTextView = findViewById(R.id.my_gsy_huanyuan);
        episodeTextView = findViewById(R.id.my_gsy_xuanji);
        danmuImageView = findViewById(R.id.my_gsy_danmu);
        sendDanmuImageView = findViewById(R.id.my_gsy_send_danmu);
        video_loading_error_layout = findViewById(R.id.video_loading_error_layout);
        video_loading_error_layout.findViewById(R.id.video_other_btn).setOnClickListener(this);
        my_player_success_layout = findViewById(R.id.my_player_success_layout);
        retryButton = findViewById(R.id.video_retry_btn);
        my_gsy_danmuku = findViewById(R.id.my_gsy_danmuaku);

        retryButton.setOnClickListener(this);
        my_player_success_layout.setOnClickListener(this);
        lockImageView.setOnClickListener(this);
        // menuImageView is not looked up in this method, so it must already be assigned when this
        // line runs or the call throws.
        menuImageView.setOnClickListener(this);
        changeSourceTextView.setOnClickListener(this);
        episodeTextView.setOnClickListener(this);
        bottom_seek_progress = findViewById(R.id.bottom_seek_progress);
        posterImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
        clarity.setOnClickListener(this);
        // The comment controls are wired only for online playback with isDanmu on. When isDanmu is
        // off they are hidden and initDanmaku never runs, so the comment overlay is never
        // prepared. Local playback skips all of this and only swaps the menu icon.
        if (!IS_local) {
            if (!isDanmu) {
                danmuImageView.setVisibility(GONE);
                my_gsy_danmuku.setVisibility(GONE);
                sendDanmuImageView.setVisibility(GONE);
            } else {
                danmuImageView.setOnClickListener(this);
                sendDanmuImageView.setOnClickListener(this);
                initDanmaku();
            }
        } else {
            menuImageView.setImageResource(R.mipmap.ic_video_mnue);
        }
        seekBarBox = findViewById(R.id.seekBarBox);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_jz_layout_std2;
    }

    @Override
    public void setSystemTimeAndBattery() {
        super.setSystemTimeAndBattery();
        // Limits battery reads to one registration per 30 seconds (30 * 1000 ms). For example, a
        // call 10 s after the last registration just redraws the icon from the cached percentage.
        if (System.currentTimeMillis() - LAST_GET_BATTERYLEVEL_TIME > 30 * 1000) {
            LAST_GET_BATTERYLEVEL_TIME = System.currentTimeMillis();
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state soon after it registers.
            getContext().registerReceiver(battertReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } else {
            setBatteryLevel();
        }
    }


    /**
     * One-shot receiver: it stores the new percentage, redraws the icon and then unregisters
     * itself, so each registration yields one reading. The try/catch covers unregistering a
     * receiver that is no longer registered, which throws IllegalArgumentException.
     */
    private BroadcastReceiver battertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // Integer math truncates. For example, level 7 with scale 9 gives 700 / 9 = 77,
                // and level 90 with scale 200 gives 45.
                LAST_GET_BATTERYLEVEL_PERCENT = level * 100 / scale;
                setBatteryLevel();
                try {
                    getContext().unregisterReceiver(battertReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void setBatteryLevel() {
        // Maps the cached percentage to six icon bands: below 15, 15–39, 40–59, 60–79, 80–94 and
        // 95–100. For example, 77 picks the 70 icon. A value above 100 matches no band, so the
        // icon stays unchanged.
        int percent = LAST_GET_BATTERYLEVEL_PERCENT;
        if (percent < 15) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_10);
        } else if (percent >= 15 && percent < 40) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_30);
        } else if (percent >= 40 && percent < 60) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_50);
        } else if (percent >= 60 && percent < 80) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_70);
        } else if (percent >= 80 && percent < 95) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_90);
        } else if (percent >= 95 && percent <= 100) {
            batteryLevel.setBackgroundResource(R.drawable.jz_battery_level_100);
        }
    }

    /**
     * Stores the chapter data; its next_chapter field decides in onCompletion and
     * onStateAutoComplete whether playback ends here or is handed on.
     */
    public void setVideo(BaseVideo video) {
        baseVideo = video;
    }

    /**
     * Sets isAdOrTrySee when the first advert has a non-zero ad_type or purchase_info.probation
     * equals 1. For example, an empty advert list with probation 1 gives true. Only the first
     * advert is checked, and a null or empty list counts as no ad.
     */
    public void setVideo(VideoInfoBeen been) {
        videoInfoBeen = been;
        boolean isAD = false;
        boolean isTrysee = false;
        if (videoInfoBeen.advert != null && !videoInfoBeen.advert.isEmpty()) {
            if (videoInfoBeen.advert.get(0).ad_type != 0) {
                isAD = true;
            }
        }

        if (videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1) {
            isTrysee = true;
        }
        isAdOrTrySee = isAD || isTrysee;
    }

    @Override
    public void startVideo() {
        super.startVideo();

        // Keeps the parent's audio manager once playback starts; onProgress fills it in later if
        // it is still null at this point.
        audioManager = systemAudioManager;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // Falls back once from the local address to the remote resource_url. The flag is cleared
        // before setUp, so a second error does not retry again. The title joins the video name and
        // chapter title with three spaces, and the current screen mode is kept. This path reads
        // videoInfoBeen.info, so setVideo(VideoInfoBeen) must have been called first. Playback
        // only restarts if setUp produced a non-empty currentUrl.
        if (LocalUrlToHttpUrl) {
            LocalUrlToHttpUrl = false;
            setUp(videoInfoBeen.info.resource_url, videoInfoBeen.info.getVideo_name() + "   " + videoInfoBeen.info.chapter_title,
                    ScreenFullscreen ? SCREEN_FULLSCREEN : SCREEN_NORMAL);
            if (!TextUtils.isEmpty(currentUrl)) {
                startVideo();
            }
        }

    }

    @Override
    public void setScreenNormal() {
        // Normal mode: hides the title, uses 10dp side padding and a 15dp right margin for the
        // send button, and tells the listener.
        super.setScreenNormal();
        titleTextView.setVisibility(View.INVISIBLE);
        bottomContainer.setPadding(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 10), 0);
        topContainer.setPadding(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 10), 0);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sendDanmuImageView.getLayoutParams();
        lp.rightMargin = ImageUtil.dp2px(activity, 15);
        sendDanmuImageView.setLayoutParams(lp);
        ScreenFullscreen = false;
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.setScreenFullscreen(ScreenFullscreen);
        // Unlocks and hides the lock button, because it is only offered in fullscreen. A lock
        // carried over from fullscreen would otherwise leave the controls hidden with no way to
        // unlock them.
        isLocked = false;
        lockImageView.setVisibility(View.INVISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        if (!IS_local) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menuImageView.getLayoutParams();
            layoutParams.topMargin = 0;
            menuImageView.setLayoutParams(layoutParams);
            menuImageView.setImageResource(R.mipmap.ic_video_toupin);
            // Episode and source buttons are fullscreen-only. Hiding them here lets
            // setScreenFullscreen only ever make them visible.
            if (episodeTextView.getVisibility() == View.VISIBLE) {
                episodeTextView.setVisibility(GONE);
            }
            if (changeSourceTextView.getVisibility() == View.VISIBLE) {
                changeSourceTextView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Fullscreen mode: 30dp side padding, the title shown, the listener told, and the lock
        // button offered.
        bottomContainer.setPadding(ImageUtil.dp2px(activity, 30), 0, ImageUtil.dp2px(activity, 30), 0);
        titleTextView.setVisibility(View.VISIBLE);
        ScreenFullscreen = true;
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.setScreenFullscreen(ScreenFullscreen);
        lockImageView.setVisibility(View.VISIBLE);
        if (!IS_local) {
            topContainer.setPadding(ImageUtil.dp2px(activity, 30), 0, ImageUtil.dp2px(activity, 30), 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sendDanmuImageView.getLayoutParams();
            lp.rightMargin = ImageUtil.dp2px(activity, 30);
            sendDanmuImageView.setLayoutParams(lp);

            menuImageView.setImageResource(R.mipmap.ic_video_mnue);
            if (videoInfoBeen != null && videoInfoBeen.info != null) {
                // Episode and source pickers appear only when there is more than one choice. For
                // example, a single video in videos keeps the episode button hidden from normal
                // mode. The null checks let fullscreen work before setVideo(VideoInfoBeen) is
                // called.
                if (videoInfoBeen.info.videos.size() > 1) {
                    episodeTextView.setVisibility(VISIBLE);
                }
                if (videoInfoBeen.info.source.size() > 1) {
                    changeSourceTextView.setVisibility(VISIBLE);
                }
            }
        } else {
            // Local playback gets 10dp on the left and 30dp on the right of the top bar.
            topContainer.setPadding(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 30), 0);
        }
    }

    /**
     * Sets up the view for local playback that is always fullscreen. It sets screen and
     * ScreenFullscreen directly instead of calling setScreenFullscreen, hides loading, comment,
     * fullscreen and try-see views, and offsets the title by 10dp and the top bar by 20dp.
     */
    public void setLocalUIGone() {
        loadingProgressBarLayout.setVisibility(GONE);
        backButton.setVisibility(VISIBLE);
        sendDanmuImageView.setVisibility(GONE);
        danmuImageView.setVisibility(GONE);
        fullscreenButton.setVisibility(GONE);
        screen = SCREEN_FULLSCREEN;
        ScreenFullscreen = true;
        findViewById(R.id.item_videotrytosee_layout_layout).setVisibility(GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        layoutParams.leftMargin = ImageUtil.dp2px(activity, 10);
        titleTextView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        layoutParams1.leftMargin = ImageUtil.dp2px(activity, 20);
        topContainer.setLayoutParams(layoutParams1);
    }

    @Override
    public void clickStart() {
        // Without a usable current URL it only shows a toast and leaves the state unchanged.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // From the idle state, playback starts at once for local or fallback URLs, on Wi-Fi, or
        // once the Wi-Fi warning has been shown; otherwise the warning dialog is shown. Playing
        // pauses, paused resumes and completed restarts. Any other state ignores the click.
        if (state == STATE_NORMAL) {
            if (LocalUrlToHttpUrl || IS_local || cn.jzvd.JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                startVideo();
            } else {
                showWifiDialog();
            }
        } else if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        } else if (state == STATE_PAUSE) {
            mediaInterface.start();
            onStatePlaying();

        } else if (state == STATE_AUTO_COMPLETE) {
            startVideo();
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Zero progress is skipped, so a zero report does not reset the bottom bar that was
        // already filled.
        if (progress != 0) bottomProgressBar.setProgress(progress);
        if (audioManager == null) {
            audioManager = systemAudioManager;
        }
    }

    /**
     * Replaces the parent's completion handling without calling it: it stops the progress timer,
     * closes the gesture dialogs and releases the media before entering the completed state.
     */
    @Override
    public void onCompletion() {
        Runtime.getRuntime().gc();
        cancelProgressTimer();
        dismissBrightnessDialog();
        dismissProgressDialog();
        dismissVolumeDialog();
        mediaInterface.release();
        onStateAutoComplete();
        // For online playback of the last chapter (next_chapter == 0), it drops the keep-screen-on
        // flag and leaves fullscreen. With no entries in CONTAINER_LIST it clears the floating
        // screen; otherwise it returns to the normal view. When another chapter follows, nothing
        // more happens here.
        if (baseVideo != null && !MyJzvd.IS_local) {
            if (baseVideo.next_chapter == 0) {
                cn.jzvd.JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (screen == SCREEN_FULLSCREEN) {
                    if (Jzvd.CONTAINER_LIST.size() == 0) {
                        clearFloatScreen();
                        return;
                    }
                    gotoNormalCompletion();
                }
                return;
            }
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }


    @Override
    public void onStateAutoComplete() {
        if (!IS_local && baseVideo != null && baseVideo.next_chapter != 0) {
            if (jzvdStdSetInterface != null) {
                jzvdStdSetInterface.onStateAutoComplete();
            }
        } else {
            setTopButtomShow(View.VISIBLE);
            bottomProgressBar.setVisibility(View.INVISIBLE);
            my_player_success_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        // The parent runs first in this hook and in the two after it, so the listener sees the
        // state already updated.
        super.onStatePreparingPlaying();
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.onStatePreparingPlaying();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.onStatePause();
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // Like onProgress, a zero buffer value keeps the last secondary progress.
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    /**
     * Returns a parser with an empty collection, so the overlay starts with no comments and every
     * comment comes from addDanMu.
     */
    public static BaseDanmakuParser getDefaultDanmakuParser() {
        return new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    /**
     * Right-to-left scrolling comments are limited to 3 rows. Overlap is prevented for scrolling
     * and fixed-top comments, duplicates are not merged, and scroll speed and text size are both
     * scaled by 1.2.
     */
    private void initDanmaku() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行


        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        danmakuContext.setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
        if (my_gsy_danmuku != null) {
            BaseDanmakuParser parser = getDefaultDanmakuParser();
            // Drawing starts only from prepared(), after prepare has finished with the parser and
            // context; the other callbacks are left empty on purpose.
            my_gsy_danmuku.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    my_gsy_danmuku.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            my_gsy_danmuku.prepare(parser, danmakuContext);
            my_gsy_danmuku.enableDanmakuDrawingCache(true);
        }
    }


    /**
     * Swaps the toggle icon and shows or hides the send button, with a slide in or out from the
     * right.
     */
    public void setisDanmuIma(boolean danmuShow) {
        if (danmuShow) {
            sendDanmuImageView.setVisibility(VISIBLE);

            danmuImageView.setImageResource(R.mipmap.img_danmu_show);
        } else {
            sendDanmuImageView.setVisibility(INVISIBLE);
            danmuImageView.setImageResource(R.mipmap.img_danmu_not_show);
        }

        if (danmuShow) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_dialog_in_right);
            sendDanmuImageView.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_dialog_out_right);
            sendDanmuImageView.startAnimation(animation);
        }

    }


    /**
     * 添加弹幕
     */
    private void addDanMu(boolean islive, String danmuStr) {
        // A null item or a missing overlay view means nothing is added.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || my_gsy_danmuku == null) {
            return;
        }
        danmaku.text = danmuStr;
        danmaku.padding = 5;
        danmaku.priority = 8;
        danmaku.isLive = islive;
        // The comment is timed 500 ms after the overlay's current time, so it enters shortly
        // instead of already being in the past. For example, at 12000 ms it is timed at 12500.
        danmaku.setTime(my_gsy_danmuku.getCurrentTime() + 500);
        danmaku.textSize = ImageUtil.dp2px(activity, 14);
        danmaku.textColor = Color.WHITE;
        my_gsy_danmuku.addDanmaku(danmaku);
    }


    /**
     * The listener may stay null; every call to it in this view checks for null first.
     */
    public void setJzvdStdSetInterface(JzvdStdSetInterface jzvdStdSetInterface) {
        this.jzvdStdSetInterface = jzvdStdSetInterface;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            clickStart();
        } else if (i == R.id.fullscreen) {
            toggleFullscreen();
        } else if (i == R.id.my_jz_suo) {
            // Locking starts the auto-hide timer and hides the top, bottom and control layers.
            // Unlocking shows them again but does not stop the timer.
            isLocked = !isLocked;
            if (isLocked) {
                startDismissControlViewTimer();
                lockImageView.setImageResource(R.mipmap.ic_video_suo_close);
                setTopButtomShow(INVISIBLE);
                controlLayout.setVisibility(INVISIBLE);
            } else {
                controlLayout.setVisibility(VISIBLE);
                lockImageView.setImageResource(R.mipmap.ic_video_suo_open);
                setTopButtomShow(VISIBLE);
            }
        } else if (i == R.id.my_gsy_setting) {
            if (jzvdStdSetInterface != null) {
                jzvdStdSetInterface.set();
            }
        } else if (i == R.id.my_gsy_huanyuan) {
            if (jzvdStdSetInterface != null) {
                jzvdStdSetInterface.changeSource();
            }
        } else if (i == R.id.my_gsy_xuanji) {
            if (jzvdStdSetInterface != null) {
                jzvdStdSetInterface.changeOption();
            }
        } else if (i == R.id.poster) {
            // Uses the same URL guard as clickStart, but a click on the poster only starts from
            // the idle state and toggles the controls after completion. Playing and paused states
            // ignore it.
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (state == STATE_NORMAL) {
                if (LocalUrlToHttpUrl || IS_local || cn.jzvd.JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                    startVideo();
                } else {
                    showWifiDialog();
                }
            } else if (state == STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }

        } else if (i == R.id.surface_container) {
            startDismissControlViewTimer();
        } else if (i == R.id.back) {
            backPress2();
        } else if (i == R.id.back_tiny) {
            clearFloatScreen();
        } else if (i == R.id.clarity) {
            // Builds a new popup on every click, with one row per entry in urlsMap.
            final LinearLayout clarityLayout = (LinearLayout) ((LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.jz_layout_clarity, null);
            View.OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's tag holds its index. The current position is saved in
                    // seekToInAdvance so the new URL resumes there before switching; then the
                    // label is updated and the rows are recolored so only the selected one is
                    // highlighted.
                    int index = (int) v.getTag();
                    seekToInAdvance = getCurrentPositionWhenPlaying();
                    jzDataSource.currentUrlIndex = index;
                    onStatePreparingChangeUrl();
                    clarity.setText(jzDataSource.getCurrentKey().toString());
                    for (int j = 0; j < clarityLayout.getChildCount(); j++) {
                        if (j == jzDataSource.currentUrlIndex) {
                            ((TextView) clarityLayout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                        } else {
                            ((TextView) clarityLayout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                }
            };
            // For example, three keys with currentUrlIndex 1 create rows 0 to 2, and only row 1
            // gets the highlight color.
            for (int j = 0; j < jzDataSource.urlsMap.size(); j++) {
                String key = jzDataSource.getKeyFromDataSource(j);
                TextView clarityItem = (TextView) View.inflate(getContext(), R.layout.jz_layout_clarity_item, null);
                clarityItem.setText(key);
                clarityItem.setTag(j);
                clarityLayout.addView(clarityItem, j);
                clarityItem.setOnClickListener(listener);
                if (j == jzDataSource.currentUrlIndex) {
                    clarityItem.setTextColor(Color.parseColor("#fff85959"));
                }
            }
            clarityPopWindow = new PopupWindow(clarityLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            clarityPopWindow.setContentView(clarityLayout);
            clarityPopWindow.showAsDropDown(clarity);
            // The content is measured without limits to get its natural size. The popup is then
            // shifted up and left by a third of the button's size and given twice the content
            // width. For example, a 90×60 px button moves it by -30 and -20.
            clarityLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int offsetX = clarity.getMeasuredWidth() / 3;
            int offsetY = clarity.getMeasuredHeight() / 3;
            clarityPopWindow.update(clarity, -offsetX, -offsetY, Math.round(clarityLayout.getMeasuredWidth() * 2), clarityLayout.getMeasuredHeight());
        } else if (i == R.id.my_gsy_send_danmu) {
            // The dialog is as wide as the screen height minus the notch height in fullscreen, and
            // as wide as the screen otherwise. Text sent from it is added as a non-live comment.
            int dialogWidth;
            if (ScreenFullscreen) {
                dialogWidth = ScreenSizeUtils.getInstance(activity).getScreenHeight() - Constant.GETNotchHeight(activity);
            } else {
                dialogWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
            }

            new SendDanMuDialog(activity, dialogWidth).setOnDanmuClick(new SendDanMuDialog.onDanmuClick() {
                @Override
                public void danmuClick(String danmuStr) {
                    addDanMu(false, danmuStr);
                }
            });
        } else if (i == R.id.my_gsy_danmu) {

            // Flips isDanmu and calls show or hide only when the overlay's visibility differs,
            // then updates the icon to match.
            if (isDanmu) {
                isDanmu = false;
                if (my_gsy_danmuku.isShown()) {
                    my_gsy_danmuku.hide();
                }
            } else {
                isDanmu = true;
                if (!my_gsy_danmuku.isShown()) {
                    my_gsy_danmuku.show();
                }
            }
            setisDanmuIma(isDanmu);

        } else if (i == R.id.video_retry_btn) {
            // With no URL or no network it only shows a message: a toast in fullscreen, MyToash
            // otherwise. When offline the error layout stays on screen.
            if (currentUrl == null) {
                if (ScreenFullscreen) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                } else {
                    MyToash.ToashError(activity, R.string.no_url);
                }
                return;
            } else if (!InternetUtils.internet(activity)) {
                if (ScreenFullscreen) {
                    Toast.makeText(getContext(), getResources().getString(R.string.VideoRetry_no_net), Toast.LENGTH_SHORT).show();
                } else {
                    MyToash.ToashError(activity, R.string.VideoRetry_no_net);
                }

            } else {
                video_loading_error_layout.setVisibility(GONE);
                if (IS_local || LocalUrlToHttpUrl || cn.jzvd.JZUtils.isWifiConnected(getContext()) || WIFI_TIP_DIALOG_SHOWED) {
                    // Resuming from pause sets state directly instead of calling onStatePlaying,
                    // so the listener gets no playing callback on this path.
                    if (state == STATE_PAUSE) {
                        mediaInterface.start();
                        state = STATE_PLAYING;

                    } else {
                        startVideo();
                    }
                } else {
                    showWifiDialog();
                }
            }
        } else if (i == R.id.my_player_success_layout) {
            my_player_success_layout.setVisibility(View.GONE);
            // Resets seekToInAdvance so the replay starts from the beginning and not from a saved
            // position.
            seekToInAdvance = 0;
            startVideo();
        }
    }
}
