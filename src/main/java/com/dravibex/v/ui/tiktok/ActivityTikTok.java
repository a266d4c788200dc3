/*
 * Plays episodes one after another in a full-screen player. initView settles which video to play,
 * and initData asks /video/info for it. initInfo either offers the purchase or loads the returned
 * URL into the player. The player's auto-complete callback moves chapter_id to the next chapter
 * and starts that cycle again, while lifecycle hooks pause, resume and release the player.
 */
package com.dravibex.v.ui.tiktok;

import android.text.TextUtils;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.JzvdStdSetInterface;
import com.dravibex.v.model.VideoInfo;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.dialog.VideoBuyPopWindow;
import com.dravibex.v.ui.view.jzvideo.MyJzvd;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;

import org.greenrobot.eventbus.EventBus;

import cn.jzvd.Jzvd;

/**
 * The short-drama player (videos with isDuanju 1): plays the video of the extra baseVideo (its
 * chapter_id if set) or of the extra video_id, with the chapter URL from /video/info. A locked
 * video is offered for sale first (VideoBuyPopWindow). At the end of an episode the next plays.
 */
public class ActivityTikTok extends BaseActivity {

    private MyJzvdStd jzVideo;
    private BaseVideo baseVideo;

    @Override
    public int initContentView() {
        // IS_local is static, so this setting also holds for any other player afterwards.
        fullScreen = true;
        MyJzvd.IS_local = false;
        return R.layout.activity_tiktok;
    }

    @Override
    public void initView() {
        baseVideo = (BaseVideo) intent.getSerializableExtra("baseVideo");
        if (baseVideo == null) {
            baseVideo = new BaseVideo();
            // Long.parseLong throws NumberFormatException if video_id is absent or is not a whole
            // number.
            baseVideo.video_id = Long.parseLong(intent.getStringExtra("video_id"));
        }
        jzVideo = findViewById(R.id.jz_video);
        jzVideo.setJzvdStdSetInterface(jzvdStdSetInterface);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        if (baseVideo.chapter_id != 0) {
            readerParams.putExtraParams("chapter_id", baseVideo.chapter_id);
        }
        httpUtils.sendRequestRequestParams("/video/info", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        if (gson == null) {
            return;
        }
        VideoInfoBeen videoInfoBeen = gson.fromJson(response, VideoInfoBeen.class);
        VideoInfo info = videoInfoBeen.info;
        // Kept for onStateAutoComplete, which requests this chapter next.
        baseVideo.next_chapter = info.next_chapter;
        // A probation of 1 stops here without playing. After a purchase, RefreshMine(1) is posted
        // on the default EventBus and the same request runs again.
        if (videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1) {
            new VideoBuyPopWindow(activity, baseVideo.video_id, new VideoBuyPopWindow.VideoBuySuccess() {
                @Override
                public void BuySuccess() {
                    EventBus.getDefault().post(new RefreshMine(1));
                    initData();
                }
            });
            return;
        }
        // Both overloads are fed: first the response, then the video whose next_chapter was just
        // set.
        jzVideo.setVideo(videoInfoBeen);
        jzVideo.setVideo(baseVideo);
        // Title example: a name of "Drama" and a chapter_title of "Ep 2" give "Drama   Ep 2",
        // three spaces apart.
        jzVideo.setUp(info.getUrl(), info.getVideo_name() + "   " + info.chapter_title, Jzvd.SCREEN_NORMAL);
        // Without a URL the player is set up but not started.
        if (!TextUtils.isEmpty(info.getUrl())) {
            jzVideo.startVideo();
        }
    }

    private JzvdStdSetInterface jzvdStdSetInterface = new JzvdStdSetInterface() {
        @Override
        public void set() {
        }

        @Override
        public void setScreenFullscreen(boolean isFullscreen) {
        }

        @Override
        public void changeOption() {
        }

        @Override
        public void changeSource() {
        }

        @Override
        public void jzvdUiINVISIBLE(boolean isShow) {
        }

        @Override
        public void onStatePlaying() {
        }

        @Override
        public void onStatePause() {
        }

        /**
         * Called only when there is a next chapter.
         */
        @Override
        public void onStateAutoComplete() {
            // The chapter read from the last response becomes the requested one, so the next
            // initInfo plays it.
            baseVideo.chapter_id = baseVideo.next_chapter;
            initData();
        }

        @Override
        public void onStatePreparingPlaying() {
        }

        @Override
        public void progrssTime(long time) {
        }
    };

    @Override
    public void onBackPressed() {
        // Leaves full screen first.
        jzVideo.backPress2();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player in use while the screen is hidden; onResume resumes it on return.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player once the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
