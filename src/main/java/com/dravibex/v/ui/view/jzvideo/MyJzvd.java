/*
 * Jzvd subclass that turns each playback state into which overlays show: loading circle, start
 * button, poster, error layout and the top and bottom bars. Controls show and hide through
 * showControlView and hideControlView, which report to jzvdStdSetInterface; a shared 2500 ms timer
 * hides them after play starts or a tap shows them, posting back to the UI thread. setUp swaps in
 * a downloaded file when one exists, and onProgress stores and forwards the position. init assigns
 * only four fields; other views used here, such as lockImageView, must be assigned before state
 * callbacks run.
 */
package com.dravibex.v.ui.view.jzvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.JzvdStdSetInterface;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The player base of MyJzvdStd: Jzvd with the standard controls (top and bottom bars, start
 * button, loading, poster, thin progress bar), the lock, the error layout, and the calls that
 * tell JzvdStdSetInterface the position and whether the controls show.
 * init runs inside Jzvd's constructor, before field initializers, so no field has one.
 */
public abstract class MyJzvd extends Jzvd {
    /**
     * Playing a downloaded file in the local player.
     */
    public static boolean IS_local;
    /**
     * The detail page is in front.
     */
    public static boolean IS_VIDEOINFO_PLAYING;
    /**
     * Static, so all players share one timer: starting or cancelling it on any player affects the
     * task last scheduled by any of them.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;

    public Activity activity;
    public RectF rectF;
    public boolean ScreenFullscreen;
    /**
     * Position of the last progress report, in milliseconds.
     */
    public long current_time;
    public String currentUrl;
    /**
     * A downloaded file stands in for the http URL; onStateError then retries once with it.
     */
    public boolean LocalUrlToHttpUrl;
    public AudioManager systemAudioManager;
    public BaseVideo baseVideo;
    public VideoInfoBeen videoInfoBeen;
    public boolean isAdOrTrySee;
    public boolean isDanmu;
    public boolean isLocked;
    public JzvdStdSetInterface jzvdStdSetInterface;
    public DanmakuContext danmakuContext;
    public DanmakuView my_gsy_danmuku;

    public ImageView backButton;
    public ImageView lockImageView;
    public ImageView danmuImageView;
    public ImageView sendDanmuImageView;
    public ImageView menuImageView;
    public LinearLayout mRetryLayout;
    public LinearLayout my_player_success_layout;
    public View video_loading_error_layout;
    public View retryButton;
    public View controlLayout;
    public View loadingProgressBarLayout;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The Activity behind the context, closed by backPress2.
        activity = JZUtils.scanForActivity(context);
        menuImageView = findViewById(R.id.my_gsy_setting);
        controlLayout = findViewById(R.id.start_layout);
        loadingProgressBarLayout = findViewById(R.id.loading);
        // Danmaku is on in every new player; the danmu button turns it off.
        isDanmu = true;
    }

    /**
     * A chapter downloaded before plays from its file. After an error the URL is played as given:
     * that is the http fallback of MyJzvdStd.onStateError.
     */
    @Override
    public void setUp(String url, String title, int screen) {
        // Reset on every call, so it only describes the URL being set up now.
        LocalUrlToHttpUrl = false;
        if (!IS_local && state != STATE_ERROR && !TextUtils.isEmpty(url)) {
            // The download is found by the MD5 of the URL and used only if its file still exists;
            // otherwise the network URL plays.
            String localPath = ShareUitls.getVideoUrlToLocal(getContext(), UserUtils.MD5(url));
            if (localPath != null && new File(localPath).exists()) {
                url = localPath;
                LocalUrlToHttpUrl = true;
            }
        }
        super.setUp(url, title, screen);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        Object url = jzDataSource.getCurrentUrl();
        // Null when the data source has no current URL.
        currentUrl = url == null ? null : url.toString();
        ((TextView) findViewById(R.id.title)).setText(jzDataSource.title);
        // Applies the normal or fullscreen look for the given screen mode.
        setScreen(screen);
    }

    @Override
    public void startVideo() {
        systemAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // No auto-hide in the idle state: the controls stay shown.
        cancelDismissControlViewTimer();
        video_loading_error_layout.setVisibility(GONE);
        my_player_success_layout.setVisibility(GONE);
        // Loading is hidden before showControlView runs, since that call keeps the start button
        // hidden while loading shows.
        loadingProgressBarLayout.setVisibility(INVISIBLE);
        findViewById(R.id.poster).setVisibility(VISIBLE);
        showControlView();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        video_loading_error_layout.setVisibility(GONE);
        my_player_success_layout.setVisibility(GONE);
        loadingProgressBarLayout.setVisibility(VISIBLE);
        controlLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        loadingProgressBarLayout.setVisibility(VISIBLE);
        controlLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Same order as in onStateNormal: loading goes first so showControlView can reveal the
        // start button.
        loadingProgressBarLayout.setVisibility(INVISIBLE);
        findViewById(R.id.poster).setVisibility(INVISIBLE);
        if (!isLocked) {
            showControlView();
        }
        // The timer runs even when locked, so the lock icon hides by itself too.
        startDismissControlViewTimer();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Cancelled so the paused controls stay up until tapped.
        cancelDismissControlViewTimer();
        if (!isLocked) {
            showControlView();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        cancelDismissControlViewTimer();
        loadingProgressBarLayout.setVisibility(INVISIBLE);
        // The error layout stays visible until onStatePreparing or onStateNormal hides it.
        video_loading_error_layout.setVisibility(VISIBLE);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        current_time = position;
        // With no interface set, the position is only stored.
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.progrssTime(position);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The icon shows the action: enlarge in normal screen, shrink in fullscreen.
        fullscreenButton.setImageResource(R.drawable.jz_enlarge);
        findViewById(R.id.battery_time_layout).setVisibility(INVISIBLE);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(R.drawable.jz_shrink);
        findViewById(R.id.battery_time_layout).setVisibility(VISIBLE);
        // The clock is filled in at once, not left empty until the controls next show.
        setSystemTimeAndBattery();
    }

    /**
     * Writes the wall-clock time as HH:mm in the default locale; it changes only when this is
     * called, on entering fullscreen and on showing the controls there.
     */
    public void setSystemTimeAndBattery() {
        ((TextView) findViewById(R.id.video_current_time)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Left to subclasses to show the battery level.
     */
    public abstract void setBatteryLevel();

    /**
     * Normal screen goes fullscreen; fullscreen goes back.
     */
    public void toggleFullscreen() {
        if (screen == SCREEN_FULLSCREEN) {
            // With CONTAINER_LIST empty, a fullscreen player stays fullscreen.
            if (!CONTAINER_LIST.isEmpty()) {
                gotoNormalScreen();
            }
        } else {
            gotoFullscreen();
        }
    }

    /**
     * Back: leaves fullscreen, else closes the page.
     */
    public void backPress2() {
        // In fullscreen with an empty CONTAINER_LIST the page is closed rather than left.
        if (screen == SCREEN_FULLSCREEN && !CONTAINER_LIST.isEmpty()) {
            gotoNormalScreen();
        } else {
            activity.finish();
        }
    }

    /**
     * A tap on the picture shows or hides the controls; when locked only the lock icon.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on other views go to Jzvd unchanged.
        if (v.getId() != R.id.surface_container) {
            return super.onTouch(v, event);
        }
        // Locked: every touch on the picture is consumed before Jzvd sees it, so no seek, volume
        // or brightness gesture works, and only the lift toggles the lock icon.
        if (isLocked) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                onClickUiToggle();
            }
            return true;
        }
        boolean touch = super.onTouch(v, event);
        // A drag that changed position, volume or brightness is not also taken as a tap.
        if (event.getAction() == MotionEvent.ACTION_UP && !mChangePosition && !mChangeVolume && !mChangeBrightness) {
            onClickUiToggle();
        }
        return touch;
    }

    public void onClickUiToggle() {
        if (isLocked) {
            // Only the lock icon flips, for example from visible to invisible; once it is visible,
            // the timer hides it again.
            lockImageView.setVisibility(lockImageView.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            if (lockImageView.getVisibility() == VISIBLE) {
                startDismissControlViewTimer();
            }
        } else if (bottomContainer.getVisibility() == VISIBLE) {
            hideControlView();
        } else {
            showControlView();
            startDismissControlViewTimer();
        }
    }

    /**
     * Shows or hides the top and bottom bars, and tells the page.
     */
    public void setTopButtomShow(int visibility) {
        topContainer.setVisibility(visibility);
        bottomContainer.setVisibility(visibility);
        // Only VISIBLE reports true; INVISIBLE and GONE both report false.
        if (jzvdStdSetInterface != null) jzvdStdSetInterface.jzvdUiINVISIBLE(visibility == VISIBLE);
    }

    private void showControlView() {
        setTopButtomShow(VISIBLE);
        // The start button stays hidden while the loading circle shows.
        controlLayout.setVisibility(loadingProgressBarLayout.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        // The thin progress bar and the bottom bar take turns: one shows when the other hides.
        findViewById(R.id.bottom_progressbar).setVisibility(INVISIBLE);
        // The lock icon is shown only in fullscreen, and the clock is refreshed there each time.
        if (screen == SCREEN_FULLSCREEN) {
            lockImageView.setVisibility(VISIBLE);
            setSystemTimeAndBattery();
        }
        // Pause icon only while playing; play icon in every other state, including pause and
        // error.
        startButton.setImageResource(state == STATE_PLAYING ? R.drawable.jz_click_pause_selector : R.drawable.jz_click_play_selector);
    }

    private void hideControlView() {
        setTopButtomShow(INVISIBLE);
        controlLayout.setVisibility(INVISIBLE);
        // Hiding takes the lock icon too, which is how the timer clears it while locked.
        lockImageView.setVisibility(INVISIBLE);
        findViewById(R.id.bottom_progressbar).setVisibility(VISIBLE);
    }

    /**
     * The controls go away by themselves only while playing, and the lock icon when locked.
     */
    public void dissmissControlView() {
        if (state == STATE_PLAYING || isLocked) {
            hideControlView();
        }
    }

    public void startDismissControlViewTimer() {
        // Cancelling first leaves at most one pending hide.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        // One shot: the controls hide 2500 ms later unless a cancel comes first.
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            // Timer.cancel drops every task still scheduled on it; the task's own cancel covers
            // the case where another player has since replaced the shared timer.
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    /**
     * Asks before playing on mobile data; "go on" is remembered for the run.
     */
    @Override
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(getResources().getString(R.string.tips_not_wifi))
                .setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The flag is set before startVideo, which is called directly so that
                        // playback begins from the dialog.
                        WIFI_TIP_DIALOG_SHOWED = true;
                        startVideo();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the player stays in its current state.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on the timer's own thread; post moves the hide onto the view's UI
            // thread, where views may be changed.
            post(new Runnable() {
                @Override
                public void run() {
                    dissmissControlView();
                }
            });
        }
    }
}
