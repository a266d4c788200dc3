package com.dravibex.v.ui.view.jzvideo;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jzvd.Jzvd;

import com.dravibex.v.R;
import com.dravibex.v.model.BaseAd;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.model.VideoInfoPurchaseinfo;
import com.dravibex.v.model.VideoInfoPurchaseinfoButtomItem;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.dialog.VideoBuyPopWindow;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.utils.LanguageUtil;

/**
 * What stands over the player of the detail page and starts it: the ad before play
 * (advert[0], counted down), then the video; with purchase_info.probation 1 only the first
 * probation_time seconds, counted down while it plays, after which the gate with
 * purchase_content's lines and buttons holds the picture until the video is bought.
 */
public class VideoTryToSeeView {

    /**
     * The ad before play is showing; countDownTimer counts it down.
     */
    public boolean IsAdIng;
    /**
     * Counts down the ad, or the preview while the video plays.
     */
    public MyCountDownTimer countDownTimer;
    /**
     * The preview is used up: the gate stands over the player.
     */
    public boolean tryToSeeTime;

    private VideoInfoLookActivity activity;
    private MyJzvdStd jz;
    private VideoInfoBeen videoInfoBeen;
    private View adLayout;
    private FrameLayout adView;
    private TextView adTime;
    private TextView tip;
    private View gate;
    private LinearLayout gateContent;
    private LinearLayout gateButtons;

    /**
     * The video's id is read from the detail, which follows a switch to another video.
     */
    public VideoTryToSeeView(VideoInfoLookActivity activity, MyJzvdStd jz, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, FrameLayout layout) {
        this.activity = activity;
        this.jz = jz;
        // Inflated into layout with attach set, so every part is found under layout.
        LayoutInflater.from(activity).inflate(R.layout.item_videotrytosee, layout, true);
        adLayout = layout.findViewById(R.id.item_videotrytosee_ad_layout);
        adView = layout.findViewById(R.id.item_videotrytosee_ad);
        adTime = layout.findViewById(R.id.item_videotrytosee_ad_time);
        tip = layout.findViewById(R.id.item_videotrytosee_tip);
        gate = layout.findViewById(R.id.item_videotrytosee_gate);
        gateContent = layout.findViewById(R.id.item_videotrytosee_gate_content);
        gateButtons = layout.findViewById(R.id.item_videotrytosee_gate_buttons);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field, not the constructor parameter of the same name, so a tap uses
                // the detail set by the latest initUI.
                onAction(VideoTryToSeeView.this.videoInfoBeen.purchase_info.action);
            }
        });
        // With a stream to play the page leaves its back control to this view.
        activity.findViewById(R.id.item_videotrytosee_trysee_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves fullscreen if it can, else closes the page.
                VideoTryToSeeView.this.jz.backPress2();
            }
        });
        // Sets up the ad or starts play right away.
        initUI(videoInfoBeen, false);
    }

    /**
     * refreshOnly: only the purchase state was reloaded; a video bought meanwhile opens.
     * Otherwise a new chapter or source was set up: ad, then play.
     */
    public void initUI(VideoInfoBeen videoInfoBeen, boolean refreshOnly) {
        this.videoInfoBeen = videoInfoBeen;
        if (refreshOnly) {
            // No longer try-see: unless the ad still runs, the video is unlocked. unlock resumes
            // it only if the gate held it.
            if (!isTrySee()) {
                if (!IsAdIng) {
                    unlock();
                }
            } else if (tryToSeeTime) {
                showGate();
            }
            return;
        }
        // A new setup drops the old countdown and clears all state before deciding what to show.
        cancleCountDownTimer();
        IsAdIng = false;
        tryToSeeTime = false;
        adLayout.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        gate.setVisibility(View.GONE);
        // Only the first advert counts, and an ad_type of 0 means no ad.
        if (videoInfoBeen.advert != null && !videoInfoBeen.advert.isEmpty() && videoInfoBeen.advert.get(0).ad_type != 0) {
            showAd(videoInfoBeen.advert.get(0));
        } else {
            startPlay();
        }
    }

    private boolean isTrySee() {
        return videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1;
    }

    private void showAd(BaseAd ad) {
        IsAdIng = true;
        adLayout.setVisibility(View.VISIBLE);
        ad.setAd(activity, adView, 1);
        countDownTimer = new MyCountDownTimer(ad.time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adTime.setText(String.format(LanguageUtil.getString(activity, R.string.VideoTryToSeeView_ad_time), millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The flag is cleared before startPlay, so onStatePlaying no longer pauses the
                // video.
                IsAdIng = false;
                adView.removeAllViews();
                adLayout.setVisibility(View.GONE);
                startPlay();
            }
        };
        countDownTimer.start();
    }

    /**
     * Starts the video; in try-see the preview countdown starts with it, from the resume
     * position.
     */
    private void startPlay() {
        if (isTrySee()) {
            VideoInfoPurchaseinfo purchaseinfo = videoInfoBeen.purchase_info;
            tip.setVisibility(View.VISIBLE);
            // The length is probation_time in seconds minus the resume point. For example, 300
            // with seekToInAdvance 60000 ms leaves 240.
            countDownTimer = new MyCountDownTimer(purchaseinfo.probation_time - jz.seekToInAdvance / 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tip.setText(String.format(LanguageUtil.getString(activity, R.string.VideoTryToSeeView_time),
                            purchaseinfo.probation_title, millisUntilFinished, purchaseinfo.probation_purchase));
                }

                @Override
                public void onFinish() {
                    showGate();
                }
            };
            countDownTimer.start();
            // It runs only while the video plays.
            countDownTimer.onPause();
            // If showGate has already run, the video is not started.
            if (tryToSeeTime) {
                return;
            }
        }
        jz.clickStart();
    }

    /**
     * Preview used up: the player is paused under purchase_content's lines and buttons.
     */
    private void showGate() {
        // Set first, so onStatePlaying pauses any start while the gate stands.
        tryToSeeTime = true;
        cancleCountDownTimer();
        tip.setVisibility(View.GONE);
        pause();
        gate.setVisibility(View.VISIBLE);
        // Cleared before rebuilding, so a refresh does not repeat lines and buttons.
        gateContent.removeAllViews();
        gateButtons.removeAllViews();
        VideoInfoPurchaseinfo.PurchaseContentBean content = videoInfoBeen.purchase_info.purchase_content;
        // With no purchase_content the gate shows empty and still holds the video.
        if (content == null) {
            return;
        }
        if (content.content != null) {
            for (String line : content.content) {
                TextView textView = new TextView(activity);
                textView.setText(line);
                textView.setTextSize(14);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                gateContent.addView(textView);
            }
        }
        if (content.items != null) {
            int padding = ImageUtil.dp2px(activity, 12);
            for (VideoInfoPurchaseinfoButtomItem item : content.items) {
                TextView button = new TextView(activity);
                button.setText(item.title);
                button.setTextSize(12);
                button.setTextColor(Color.WHITE);
                button.setPadding(padding, padding / 2, padding, padding / 2);
                button.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 15), ContextCompat.getColor(activity, R.color.maincolor)));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction(item.action);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // With 12dp padding at density 3 (36px), the vertical padding is 18px and each
                // side margin 12px.
                params.leftMargin = params.rightMargin = padding / 3;
                gateButtons.addView(button, params);
            }
        }
    }

    /**
     * buy_vip and buy_coupon open the recharge screen (VIP, tickets); cost_coupon spends a
     * ticket through VideoBuyPopWindow.
     */
    private void onAction(String action) {
        // Nothing happens unless LoginUtils.goToLogin returns true.
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        if ("buy_vip".equals(action)) {
            activity.startActivity(new Intent(activity, RechargeActivity.class));
        } else if ("buy_coupon".equals(action)) {
            activity.startActivity(new Intent(activity, RechargeActivity.class).putExtra("MovieTicke", true));
        } else {
            new VideoBuyPopWindow(activity, videoInfoBeen.info.video_id, new VideoBuyPopWindow.VideoBuySuccess() {
                @Override
                public void BuySuccess() {
                    activity.buySuccess();
                }
            });
        }
    }

    /**
     * After a purchase: the video is no longer try-see and plays on where the gate stopped it.
     */
    public void buySuccessRefarshUi() {
        if (videoInfoBeen.purchase_info != null) {
            // With probation 0, isTrySee is false from now on.
            videoInfoBeen.purchase_info.probation = 0;
        }
        jz.setVideo(videoInfoBeen);
        unlock();
    }

    private void unlock() {
        // Read before the reset, so only a video the gate held is resumed.
        boolean held = tryToSeeTime;
        cancleCountDownTimer();
        tryToSeeTime = false;
        tip.setVisibility(View.GONE);
        gate.setVisibility(View.GONE);
        if (held) {
            // A video the gate paused resumes in place. One never started is started.
            if (jz.state == Jzvd.STATE_PAUSE) {
                jz.mediaInterface.start();
                jz.onStatePlaying();
            } else if (jz.state == Jzvd.STATE_NORMAL) {
                jz.clickStart();
            }
        }
    }

    private void pause() {
        if (jz.state == Jzvd.STATE_PLAYING) {
            // The media is paused and the state set directly, without going through the start
            // button.
            jz.mediaInterface.pause();
            jz.onStatePause();
        }
    }

    public void cancleCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Fullscreen pads the controls more; the tip keeps in line with them.
     */
    public void chengUi(boolean fullscreen) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tip.getLayoutParams();
        // 30dp in fullscreen, 10dp otherwise.
        params.leftMargin = ImageUtil.dp2px(activity, fullscreen ? 30 : 10);
        tip.setLayoutParams(params);
    }

    /**
     * Play position in ms: in try-see the countdown follows it, and a position past the preview
     * (a seek) ends the preview at once.
     */
    public void setCurrentTime(int ms) {
        // The check is skipped during the ad, after the gate, outside try-see, and before any
        // countdown exists.
        if (!isTrySee() || tryToSeeTime || IsAdIng || countDownTimer == null) {
            return;
        }
        // Whole seconds left: probation_time 300 at 120500 ms leaves 180. A seek to 301000 ms
        // gives -1 and shows the gate.
        long left = videoInfoBeen.purchase_info.probation_time - ms / 1000;
        if (left <= 0) {
            showGate();
        } else {
            // The countdown is set to what is left, so it follows seeks.
            countDownTimer.mMillisInFuture = left;
        }
    }

    /**
     * The player starts or stops playing; activityPaused tells whether the page is in the
     * background. The ad and the gate keep the video paused; the preview counts only while it
     * plays.
     */
    public void onStatePlaying(boolean playing, boolean activityPaused) {
        if (playing) {
            // During the ad or the gate any start is paused at once.
            if (tryToSeeTime || IsAdIng) {
                pause();
            } else if (countDownTimer != null && isTrySee()) {
                countDownTimer.onResume();
            }
        } else if (countDownTimer != null && !IsAdIng) {
            countDownTimer.onPause();
        }
    }

    /**
     * The player's bars show or hide: the tip sits above the bottom bar while it shows.
     */
    public void jzvdUiINVISIBLE(boolean IsShow) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tip.getLayoutParams();
        // 45dp keeps the tip above the bottom bar. It drops to 10dp when the bar hides.
        params.bottomMargin = ImageUtil.dp2px(activity, IsShow ? 45 : 10);
        tip.setLayoutParams(params);
    }
}
