/*
 * Shows a continue-watching bar for the video in the user's watch log. The constructor requests
 * /video/user-watch-log. Only when the reply parses to a video with a name does it set the
 * adapter's mainFragmentContinueLookView flag, refresh the adapter and pin the inflated bar to the
 * bottom of the given FrameLayout. refarsh repeats the request to update the bar's text, but only
 * after the bar exists and while it has not been closed. The holder's clicks share baseVideo,
 * continueLookBar and self with these methods: close removes the bar and clears the flag, and go
 * opens the last fetched video.
 */
package com.dravibex.v.ui.view.jzvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.adapter.FragmentMainAdapter;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.ShareUitls;

public class MainFragmentContinueLookView {
    private View continueLookBar;
    private BaseVideo baseVideo;
    private FrameLayout frameLayoutRoot;
    FragmentMainAdapter mainAdapter;
    /**
     * Set to null when the bar is closed, which makes refarsh do nothing from then on.
     */
    MainFragmentContinueLookView self = this;
    private ViewHolder viewHolder;
    private Activity activity;

    public MainFragmentContinueLookView(final Activity activity, FrameLayout frameLayout, final FragmentMainAdapter mainAdapter) {
        this.frameLayoutRoot = frameLayout;
        this.mainAdapter = mainAdapter;
        this.activity = activity;

        //继续观看
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/user-watch-log", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String res) {
                try {
                    baseVideo = HttpUtils.getGson().fromJson(res, BaseVideo.class);
                    // A reply without video_name adds no bar and leaves the adapter flag
                    // untouched, so viewHolder stays null and later refarsh calls are ignored.
                    if (baseVideo != null && baseVideo.video_name != null) {
                        mainAdapter.mainFragmentContinueLookView = true;
                        mainAdapter.NotifyDataSetChanged();

                        // Inflated with no parent, so its size comes from the params built below
                        // rather than from the layout's root.
                        continueLookBar = LayoutInflater.from(activity).inflate(R.layout.item_mainfragment_continue_look, null);
                        viewHolder = new ViewHolder(continueLookBar);
                        viewHolder.itemMainfragmentContinueLookName.setText(baseVideo.video_name);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        // Replaces WRAP_CONTENT with a fixed 40dp height and the full screen
                        // width, so the bar spans the bottom edge.
                        params.height = ImageUtil.dp2px(activity, 40.0F);
                        params.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                        frameLayout.addView(continueLookBar, params);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onErrorResponse(String res) {

            }
        });
    }

    public void refarsh() {
        // No request is sent before the first reply has built the bar, or after close.
        if (viewHolder != null && self != null) {
            ReaderParams params = new ReaderParams(activity);
            HttpUtils.getInstance(activity).sendRequestRequestParams("/video/user-watch-log", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String res) {
                    // As in the constructor, a parse failure leaves the bar as it was.
                    try {
                        baseVideo = HttpUtils.getGson().fromJson(res, BaseVideo.class); //更新一次数据
                        if (baseVideo != null && baseVideo.video_name != null) {
                            viewHolder.itemMainfragmentContinueLookName.setText(baseVideo.video_name); //更新显示文字
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onErrorResponse(String res) {

                }
            });
        }
    }

    class ViewHolder {
        @BindView(R.id.item_mainfragment_continue_look_name)
        TextView itemMainfragmentContinueLookName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.item_mainfragment_continue_look_go, R.id.item_mainfragment_continue_look_close})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_mainfragment_continue_look_close:
                    if (frameLayoutRoot != null) {
                        ShareUitls.putBoolean(activity, "continue_look_close", false);
                        frameLayoutRoot.removeView(continueLookBar);
                        // Clearing self stops refarsh from requesting updates for the removed bar,
                        // while baseVideo and viewHolder stay set.
                        self = null;
                        mainAdapter.mainFragmentContinueLookView = false;
                        mainAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.item_mainfragment_continue_look_go:
                    // refarsh can replace baseVideo, including with null when Gson parses an empty
                    // reply, so go opens the latest fetched video or does nothing.
                    if (activity != null && baseVideo != null) {
                        // An isDuanju of 1 opens ActivityTikTok, and 0 or any other value opens
                        // VideoInfoLookActivity; both receive the video under the baseVideo extra.
                        Intent intent = new Intent(activity, baseVideo.isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                        intent.putExtra("baseVideo", baseVideo);
                        activity.startActivity(intent);
                    }
                    break;
            }
        }
    }

}
