/*
 * A full-width sheet that fills the space under the player and shows one of five views, chosen by
 * flag in initView. The views are details text, an episode grid, a recommended-video grid, a
 * single-choice source list, or an episode grid for picking downloads. For downloads (flag 4), the
 * checked episodes go through VideoBuyPopWindow. On its success callback they are saved with
 * ObjectBoxUtils and a DownloadVideoServiceEvenbus event is posted. setSourceList is shared with
 * VideoInfoMenuDialog, and a source change is reported by posting RefarshVideoInfo.
 */
package com.dravibex.v.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseDialog;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.eventbus.DownloadVideoServiceEvenbus;
import com.dravibex.v.eventbus.RefarshVideoInfo;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.model.VideoInfo;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.model.VideoSource;
import com.dravibex.v.ui.adapter.PublicVideoListAdapter;
import com.dravibex.v.ui.adapter.VideoInfoOptionIAdapter;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.ScreenSizeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet over the page below the player. flag: 0 synopsis, 1 episodes, 2 guess-like (a tap goes
 * to itemListener.OnItemLongClickListener), 3 sources, 4 episodes to download.
 */
public class VideoInfoButtomDialog extends BaseDialog {

    /**
     * Only the six-argument constructor sets it, and only flag 2 reads it; the shorter constructor
     * passes null.
     */
    private SCOnItemClickListener<BaseVideo> itemListener;
    private BaseVideo baseVideo;
    private VideoInfoBeen videoInfoBeen;
    /**
     * Picks the view in initView. Any value outside 0 to 4 gets only the window setup.
     */
    private int flag;
    private VideoInfoOptionIAdapter optionAdapter;

    public VideoInfoButtomDialog(FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        this(null, activity, baseVideo, videoInfoBeen, flag, title);
    }

    public VideoInfoButtomDialog(SCOnItemClickListener<BaseVideo> itemListener, FragmentActivity activity, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.itemListener = itemListener;
        this.activity = activity;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
        this.flag = flag;
        this.title = title;
        showBottomClose = true;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_buttom;
    }

    @Override
    public void initView() {
        // Covers the page below the player.
        getWindow().setBackgroundDrawableResource(R.color.white);
        // The height is the screen height minus the player height from Constant. For example, 2340
        // - 608 = 1732 px, which is exactly the space left below the player.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenSizeUtils.getInstance(activity).getScreenHeight() - Constant.getVideoHeight(activity));
        // videoInfoBeen.info must not be null for any flag; flags 1, 3 and 4 also read its videos
        // or source list.
        VideoInfo info = videoInfoBeen.info;
        RecyclerView recyclerView = findViewById(R.id.dialog_videoinfo_buttom_rcy);
        switch (flag) {
            case 0:
                findViewById(R.id.dialog_videoinfo_buttom_intro_layout).setVisibility(View.VISIBLE);
                List<String> line = new ArrayList<>();
                // Year, area and categories are joined with " / ", skipping empty ones. Year
                // "2020", an empty area and cats "Drama" give "2020 / Drama".
                for (String s : new String[]{info.getYear(), info.getArea(), info.getCats()}) {
                    if (!TextUtils.isEmpty(s)) {
                        line.add(s);
                    }
                }
                ((TextView) findViewById(R.id.dialog_videoinfo_buttom_info)).setText(TextUtils.join(" / ", line));
                ((TextView) findViewById(R.id.dialog_videoinfo_buttom_intro)).setText(info.getIntro());
                break;
            case 1:
            case 4:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                // The adapter mode is 2 for the episode view and 4 for download selection. The
                // adapter also receives this dialog.
                optionAdapter = new VideoInfoOptionIAdapter(this, activity, flag == 1 ? 2 : 4, baseVideo, info.videos);
                recyclerView.setAdapter(optionAdapter);
                // Only the download grid gets the select-all and download controls; the plain
                // episode grid scrolls to the playing episode instead.
                if (flag == 4) {
                    initDown();
                } else {
                    // Scrolls to every episode with checked == 1. If several match, the last
                    // scroll wins.
                    for (int i = 0; i < info.videos.size(); i++) {
                        if (info.videos.get(i).checked == 1) {
                            recyclerView.scrollToPosition(i);
                        }
                    }
                }
                break;
            case 2:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                // A three-column grid of guess_like videos; taps go to itemListener.
                recyclerView.setAdapter(new PublicVideoListAdapter(activity, 1, videoInfoBeen.guess_like, itemListener));
                break;
            case 3:
                ListView listView = findViewById(R.id.dialog_videoinfo_buttom_list);
                listView.setVisibility(View.VISIBLE);
                // Single-choice rows use the platform layout and are fed by info.source.
                setSourceList(listView, android.R.layout.simple_list_item_single_choice, baseVideo, info.source, this);
                break;
        }
    }

    /**
     * Runs only for flag 4, after optionAdapter has been set, because both listeners below use it.
     */
    private void initDown() {
        findViewById(R.id.dialog_videoinfo_buttom_down_layout).setVisibility(View.VISIBLE);
        TextView all = findViewById(R.id.dialog_videoinfo_buttom_down_all);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label follows chooseAll's return value: true shows the cancel-select-all
                // text, false shows the select-all text.
                all.setText(LanguageUtil.getString(getContext(), optionAdapter.chooseAll() ? R.string.cencle_select_all : R.string.app_allchoose));
            }
        });
        findViewById(R.id.dialog_videoinfo_buttom_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, a tap opens no purchase check and queues nothing.
                if (optionAdapter.checkedList.isEmpty()) {
                    return;
                }
                // Copied now, so later changes to the adapter's checked list can't change what
                // gets queued when the purchase callback fires.
                List<VideoChapter> chapters = new ArrayList<>(optionAdapter.checkedList);
                // buy-option answers whether the video may be had in full; otherwise it offers
                // the purchase first.
                new VideoBuyPopWindow(activity, baseVideo.video_id, new VideoBuyPopWindow.VideoBuySuccess() {
                    @Override
                    public void BuySuccess() {
                        // Downloading starts only from this success callback; if it never comes,
                        // nothing is saved or posted.
                        startDown(chapters);
                    }
                });
            }
        });
    }

    /**
     * Queues the episodes: stored as waiting, the video marked as having downloads (the
     * download list reads IsDown), then the download service is asked to start.
     */
    private void startDown(List<VideoChapter> chapters) {
        // One timestamp serves every chapter and the video, so the whole batch shares one download
        // time.
        long time = System.currentTimeMillis();
        for (VideoChapter chapter : chapters) {
            VideoChapter stored = ObjectBoxUtils.getVideoChapterMovie(chapter.chapter_id);
            if (stored != null) {
                // A chapter already in the store keeps its saved playback position, so that
                // position isn't lost when these objects are saved below.
                chapter.seekToInAdvance = stored.seekToInAdvance;
            }
            chapter.video_id = baseVideo.video_id;
            chapter.downTime = time;
            chapter.downStatus = 1;
        }
        ObjectBoxUtils.addData(chapters, VideoChapter.class);
        baseVideo.IsDown = true;
        // down_chapters grows by the batch size. For example, 3 earlier chapters plus 2 now gives
        // 5.
        baseVideo.down_chapters += chapters.size();
        baseVideo.downStartTime = time;
        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
        // Code 100 and the chapter list go out on the default EventBus to whichever
        // download-service subscriber listens for it.
        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, chapters));
        MyToash.ToashSuccess(getContext(), LanguageUtil.getString(getContext(), R.string.video_dowwaiting_getTask));
        dismiss();
    }

    /**
     * The source list of this sheet and of the fullscreen menu: the chosen source is checked,
     * a tap on another one switches to it.
     */
    static void setSourceList(ListView listView, int itemLayout, BaseVideo baseVideo, List<VideoSource> sources, BaseDialog dialog) {
        // Row i is sources[i]. Both the check loop and the click handler index into sources by
        // position.
        List<String> names = new ArrayList<>();
        for (VideoSource source : sources) {
            names.add(source.getName());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(dialog.getContext(), itemLayout, names));
        for (int i = 0; i < sources.size(); i++) {
            // Each row's check mark follows its source's checked flag. In single-choice mode, if
            // several are flagged, the last one stays checked.
            listView.setItemChecked(i, sources.get(i).getChecked() == 1);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoSource source = sources.get(position);
                // Tapping the current source only closes the dialog. Tapping another makes it the
                // only checked entry in the shared list before the event is posted.
                if (source.getChecked() != 1) {
                    for (VideoSource s : sources) {
                        s.setChecked(s == source ? 1 : 0);
                    }
                    // A source with the video only: the page changes the stream, not the page.
                    BaseVideo video = new BaseVideo();
                    video.video_id = baseVideo.video_id;
                    video.source_id = source.getSource_id();
                    video.resource_url = source.getResource_url();
                    EventBus.getDefault().post(new RefarshVideoInfo(video, source));
                }
                // Closes the dialog whether or not the source changed.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
