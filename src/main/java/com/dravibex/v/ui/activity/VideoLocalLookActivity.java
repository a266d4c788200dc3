package com.dravibex.v.ui.activity;

import android.content.pm.ActivityInfo;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.ui.view.jzvideo.MyJzvd;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;
import com.dravibex.v.utils.ObjectBoxUtils;

import cn.jzvd.Jzvd;

/**
 * Plays a downloaded chapter (extra videoChapter) from its file resource_local, full screen in
 * landscape, with the local player UI. MyJzvd.IS_local stays true after this page: the detail
 * page reads it to set its own video up again.
 */
public class VideoLocalLookActivity extends BaseActivity {

    private MyJzvdStd jzVideo;

    @Override
    public int initContentView() {
        fullScreen = true;
        // Set before the player is inflated, so that its init takes the local branch.
        MyJzvd.IS_local = true;
        return R.layout.activity_video_local_look;
    }

    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        VideoChapter videoChapter = (VideoChapter) intent.getSerializableExtra("videoChapter");
        // baseVideo is null when the video is not stored locally; the title is then only the
        // chapter title.
        BaseVideo baseVideo = ObjectBoxUtils.getBaseVideo(videoChapter.video_id);
        jzVideo = findViewById(R.id.jz_video);
        // Title is the video name, three spaces, then the chapter title, e.g. "Name   Episode 3".
        jzVideo.setUp(videoChapter.resource_local, (baseVideo != null ? baseVideo.getVideo_name() + "   " : "") + videoChapter.title, Jzvd.SCREEN_FULLSCREEN);
        jzVideo.setLocalUIGone();
        jzVideo.startVideo();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses with the page and goes on where it stopped on resume.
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
        // Frees the player when the page goes, so playback never outlives it.
        Jzvd.releaseAllVideos();
    }
}
