/*
 * Lists downloaded video content in one of two modes chosen by the OPTION value given to the
 * constructor. With OPTION 68 it lists the stored chapters of one BaseVideo; any other value lists
 * every video that has downloads. initData reads the lists through ObjectBoxUtils, brings chapter
 * statuses and counts back in line, and builds the adapter. Row clicks play a chapter, pause or
 * resume it by posting DownloadVideoServiceEvenbus events, or toggle selection in edit mode. The
 * top bar's right view switches edit mode, and the two bottom buttons select all or delete, with
 * deletion run on a worker thread and then applied to the list on the UI thread. refresh takes
 * DownloadVideoFragmentEvenbus events on the main thread to update rows, and initView must run
 * before initData because initData uses the top bar view that initView looks up.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.eventbus.DownloadVideoFragmentEvenbus;
import com.dravibex.v.eventbus.DownloadVideoServiceEvenbus;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.VideoLocalLookActivity;
import com.dravibex.v.ui.adapter.DownAdapter;
import com.dravibex.v.ui.adapter.DownVideoAdapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.InternetUtils;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each mode uses its own set of fields: OPTION 68 uses videoChapterList, downAdapter and
 * baseVideo, while the other mode uses baseVideoList and downVideoAdapter. The fields of the
 * unused mode stay null, so any code that reads them has to check OPTION first.
 */
public class DownFragment extends BaseFragment {

    /**
     * Layout whose bottom margin changeButton adjusts while the bottom action bar is shown.
     */
    @BindView(R.id.public_recycleview_layout_LAYOUT)
    View public_recycleview_layout_LAYOUT;
    /**
     * Sets the bottom margin to 61dp while the bottom bar is visible, so the last rows are not
     * covered, and back to 0 when it hides. The cast requires the parent of this view to be a
     * FrameLayout.
     */
    private void changeButton(boolean isShow) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) public_recycleview_layout_LAYOUT.getLayoutParams();
        lp.bottomMargin = isShow?ImageUtil.dp2px(activity,61):0;
        public_recycleview_layout_LAYOUT.setLayoutParams(lp);
    }

    /**
     * Set only by the constructors. The no-argument constructor leaves it at 0, which takes the
     * video-list branch everywhere.
     */
    private int OPTION;
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    /**
     * Chapters of baseVideo shown in OPTION 68 mode. Rows are matched to it by index and by equals
     * in refresh.
     */
    private List<VideoChapter> videoChapterList;
    /**
     * Supplied only by the two-argument constructor, and dereferenced without a check in OPTION 68
     * mode.
     */
    private BaseVideo baseVideo;
    private List<BaseVideo> baseVideoList;
    /**
     * These top bar views belong to the host activity's layout, so initView finds them through
     * activity.findViewById instead of ButterKnife binding.
     */
    View topbarRightOther;//右侧标题
    private TextView public_sns_topbar_right_tv;//右侧标题内容
    private TextView public_recycleview_buttom_1;//全选按钮
    @BindView(R.id.public_recycleview_buttom_2)
    TextView public_recycleview_buttom_2;//删除按钮
    @BindView(R.id.public_recycleview_buttom)
    View public_recycleview_buttom;//下方数据
    /**
     * Rebuilt on every initData call in chapter mode.
     */
    private DownAdapter downAdapter;
    /**
     * Built once in video mode and afterwards only handed a new list.
     */
    private DownVideoAdapter downVideoAdapter;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;


    /**
     * No-op; every piece of data shown here comes from the local database in initData.
     */
    @Override
    public void initInfo(String json) {
    }

    /**
     * Loads the list for the current mode, shows the no-result view when it is empty, and
     * otherwise sorts it and attaches or refreshes the adapter. Chapter mode also repairs stored
     * statuses and the video's chapter count before showing anything.
     */
    @Override
    public void initData() {
        //拿数据渲染页面
        if(OPTION == 68){
            //视频下载列表
            videoChapterList = ObjectBoxUtils.getVideoChapterDown(baseVideo.video_id);
            //这个时候需要判断是否在下载中，有就继续下载，没有进行插剧的操作
            if (videoChapterList.isEmpty()){
                topbarRightOther.setVisibility(View.GONE);
                fragment_option_noresult.setVisibility(View.VISIBLE);
                fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));
                // Nothing is left to list, so a stale nonzero chapter count is reset to zero,
                // IsDown cleared, saved and broadcast with code 300.
                if (baseVideo.down_chapters != 0){
                    baseVideo.down_chapters = 0;
                    baseVideo.IsDown = false;
                    ObjectBoxUtils.addData(baseVideo,BaseVideo.class);
                    EventBus.getDefault().post(new DownloadVideoServiceEvenbus(300,baseVideo));
                }
            }else {
                // The loop is index-based because chapters whose files are gone are removed during
                // iteration. For example, removing index 2 shifts the old index 3 down to 2, and
                // the i-- makes the next pass read it instead of skipping it.
                for (int i = 0; i < videoChapterList.size(); i++) {
                    VideoChapter videoChapter = videoChapterList.get(i);
                    MyToash.Log("getM3U8Info--list", videoChapter.downStatus + "  " + videoChapter.resource_local + " " + videoChapter.down_total);
                    // A chapter with status 4 whose local file exists and whose down_total is at
                    // most 1048576 bytes is set back to status 1, saved and re-sent to the service
                    // with code 100. A status 4 chapter with no file is deleted and dropped from
                    // the list. Statuses 0 and 3 are left as they are, and every other status is
                    // re-sent with code 100.
                    switch (videoChapter.downStatus) {
                        case 4:
                            // The emptiness check comes first because new File with a null path
                            // throws a NullPointerException.
                            if (!TextUtils.isEmpty(videoChapter.resource_local) && new File(videoChapter.resource_local).exists()) {
                                //执行单条下载
                                if (videoChapter.down_total <= 1 * 1024 * 1024) {
                                    //等待1M执行一次
                                    videoChapter.downStatus = 1;
                                    ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                                    EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, videoChapter));
                                }
                            } else {
                                // The chapter is saved after deleteDown, so the fields that
                                // deleteDown changes are persisted even though the chapter leaves
                                // the list.
                                videoChapter.deleteDown(baseVideo);
                                ///////////////删除下载///////////////////
                                videoChapterList.remove(videoChapter);
                                i--;
                                ObjectBoxUtils.addData(videoChapter, VideoChapter.class);
                            }
                            break;
                        case 0:
                        case 3:
                            break;
                        default:
                            EventBus.getDefault().post(new DownloadVideoServiceEvenbus(100, videoChapter));
                            break;
                    }
                }
                // Keeps the video's stored count equal to the chapters that survive. For example,
                // a stored count of 5 with two chapters removed becomes 3, is saved, and is
                // broadcast with code 300. A count of 0 also clears IsDown.
                if (baseVideo.down_chapters != videoChapterList.size()) {
                    baseVideo.down_chapters = videoChapterList.size();
                    if (baseVideo.down_chapters == 0) {
                        baseVideo.IsDown = false;
                    }
                    ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                    EventBus.getDefault().post(new DownloadVideoServiceEvenbus(300, baseVideo));
                }
                ObjectBoxUtils.addData(baseVideo, BaseVideo.class);

                //数据库的数据就根据指定的属性进行排序
                if (!videoChapterList.isEmpty()) {
                    // Sorting relies on VideoChapter's natural ordering, so the rows' indexes
                    // match the positions that refresh looks up with indexOf.
                    Collections.sort(videoChapterList);
                    downAdapter = new DownAdapter(videoChapterList, activity, new SCOnItemClickListener<VideoChapter>() {
                        @Override
                        public void OnItemClickListener(int position, int index, VideoChapter entity) {
                            MyToash.Log("m3u8UrlOnItem", entity.downStatus + " " + entity.title);
                            // Clicks on the same chapter within 1500 ms of the last one are
                            // ignored, tracked per entity through onClickTime. Rows with status 6
                            // ignore every click.
                            long nowTime = System.currentTimeMillis();
                            if (entity.downStatus == 6 || nowTime - entity.onClickTime < 1500L) {
                                return;
                            }
                            entity.onClickTime = nowTime;
                            //点击事件，播放，或者切换状态和状态图,编辑状态下是多选陈素，非编辑下是插入
                            if (!downAdapter.Edit) {
                                //非编辑状态
                                //这里分为正在等待和下载成功两种状态，成功播放，等待切换状态和图片
                                if (entity.downStatus == 4) {
                                    //点击进入本地播放界面
                                    Intent intent = new Intent(activity, VideoLocalLookActivity.class);
                                    intent.putExtra("videoChapter", entity);
                                    startActivity(intent);
                                } else {
                                    //修改状态图标
                                    DownAdapter.ViewHolder viewHolder = downAdapter.integerViewHolderMap.get(index);
                                    if (viewHolder != null) {
                                        switch (entity.downStatus) {
                                            case 3:
                                            case 5://暂停或失败
                                                //1.数据修改
                                                if (InternetUtils.internet(activity)) {
                                                    //修改状态图标
                                                    entity.downStatus = 1;
                                                    //修改数据库
                                                    ObjectBoxUtils.addData(entity, VideoChapter.class);
                                                    // The row is updated in place instead of through
                                                    // notify, so the list does not redraw.
                                                    viewHolder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_dowwaiting));
                                                    viewHolder.item_player_record_pause.setVisibility(View.GONE);
                                                    viewHolder.item_player_record_pause_img.setVisibility(View.GONE);
                                                    //2.//通知下载
                                                    EventBus.getDefault().post(new DownloadVideoServiceEvenbus(2, entity));
                                                } else {
                                                    MyToash.ToashError(activity, R.string.video_down_failed_check);
                                                }
                                                break;
                                            default://等待或下载中
                                                //1.数据修改
                                                entity.downStatus = 3;
                                                //修改数据库
                                                ObjectBoxUtils.addData(entity, VideoChapter.class);
                                                viewHolder.item_player_record_title2.setText(LanguageUtil.getString(activity, R.string.video_down_yizanting));
                                                viewHolder.item_player_record_pause.setVisibility(View.VISIBLE);
                                                viewHolder.item_player_record_pause_img.setVisibility(View.VISIBLE);
                                                //2.//通知下载
                                                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(2, entity));
                                                break;
                                        }
                                    }
                                }
                            } else {
                                //编辑状态
                                DownAdapter.ViewHolder viewHolder = downAdapter.integerViewHolderMap.get(index);
                                if (!downAdapter.Editlist.contains(entity)) {
                                    downAdapter.Editlist.add(entity);
                                    viewHolder.itemBianjiCheckBox.setChecked(true);
                                } else {
                                    downAdapter.Editlist.remove(entity);
                                    viewHolder.itemBianjiCheckBox.setChecked(false);
                                }
                                // The delete button is clickable only while something is selected,
                                // and its label appends the count, e.g. the delete text followed
                                // by "(3)" for three rows.
                                if (downAdapter.Editlist.isEmpty()) {
                                    public_recycleview_buttom_2.setClickable(false);
                                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete));
                                } else {
                                    public_recycleview_buttom_2.setClickable(true);
                                    public_recycleview_buttom_2.setTextColor(ContextCompat.getColor(activity, R.color.red));
                                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete) + "(" + downAdapter.Editlist.size() + ")");
                                }
                            }
                        }

                        @Override
                        public void OnItemLongClickListener(int position, int index, VideoChapter entity) {

                        }
                    });
                    public_recycleview.setAdapter(downAdapter);
                } else {
                    topbarRightOther.setVisibility(View.GONE);
                    fragment_option_noresult.setVisibility(View.VISIBLE);
                    fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));
                }
            }
        }else {
            // Video mode: every BaseVideo that has downloads.
            baseVideoList = ObjectBoxUtils.getVideoDownList();
            if (baseVideoList.isEmpty()){
                topbarRightOther.setVisibility(View.GONE);
                fragment_option_noresult.setVisibility(View.VISIBLE);
                fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));
            }else {
                Collections.sort(baseVideoList);
                // The adapter is built only once; later calls hand it the new list and refresh.
                if (downVideoAdapter == null){
                    downVideoAdapter = new DownVideoAdapter(baseVideoList, activity, new SCOnItemClickListener<BaseVideo>() {
                        @Override
                        public void OnItemClickListener(int position, int index, BaseVideo entity) {
                            if (!downVideoAdapter.Edit) {
                               // Opens PublicActivity with the extras OPTION 68 and baseVideo, the
                               // same pair that the two-argument constructor takes.
                               activity.startActivity(new Intent(activity, PublicActivity.class).putExtra("title", entity.video_name).putExtra("OPTION", 68).putExtra("baseVideo",entity)
                                       .putExtra("rightTitle",LanguageUtil.getString(activity,R.string.acitivty_right_bianji)));
                            } else {
                                //编辑状态
                                DownVideoAdapter.ViewHolder viewHolder = downVideoAdapter.videoViewHolderMap.get(entity);
                                if (!downVideoAdapter.Editlist.contains(entity)) {
                                    downVideoAdapter.Editlist.add(entity);
                                    viewHolder.itemBianjiCheckBox.setChecked(true);
                                } else {
                                    downVideoAdapter.Editlist.remove(entity);
                                    viewHolder.itemBianjiCheckBox.setChecked(false);
                                }
                                if (downVideoAdapter.Editlist.isEmpty()) {
                                    public_recycleview_buttom_2.setClickable(false);
                                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete));
                                } else {
                                    public_recycleview_buttom_2.setClickable(true);
                                    public_recycleview_buttom_2.setTextColor(ContextCompat.getColor(activity, R.color.red));
                                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete) + "(" + downVideoAdapter.Editlist.size() + ")");
                                }
                            }
                        }

                        @Override
                        public void OnItemLongClickListener(int position, int index, BaseVideo entity) {

                        }
                    });
                    public_recycleview.setAdapter(downVideoAdapter);
                }else {
                    // Swaps in the reloaded list and redraws every row, which keeps scroll state
                    // while picking up deletions and count changes.
                    downVideoAdapter.list = baseVideoList;
                    downVideoAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Turns off pull-to-refresh and load-more for this local list, looks up the activity's top bar
     * views, and wires the edit toggle.
     */
    @Override
    public void initView() {

        public_recycleview.setPullRefreshEnabled(false);
        public_recycleview.setLoadingMoreEnabled(false);
        topbarRightOther = activity.findViewById(R.id.public_sns_topbar_right_other);
        public_recycleview_buttom_1 = activity.findViewById(R.id.public_recycleview_buttom_1);
        public_sns_topbar_right_tv = activity.findViewById(R.id.public_sns_topbar_right_tv);
        topbarRightOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching edit mode does nothing while the list is empty. Leaving edit mode
                // clears the selection and resets both bottom labels, so the next session starts
                // with nothing selected. The list field it reads must already be set by initData.
                if (OPTION == 68){
                    if (!videoChapterList.isEmpty()) {
                        downAdapter.Edit = !downAdapter.Edit;
                        if (downAdapter.Edit) {
                            public_recycleview_buttom.setVisibility(View.VISIBLE);
                            public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.app_cancel));
                        } else {
                            public_recycleview_buttom.setVisibility(View.GONE);
                            public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                            if (downAdapter.Editlist != null){
                                downAdapter.Editlist.clear();
                            }
                            public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.app_allchoose));
                            public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete));
                        }
                        // The margin follows the new edit state, so rows are not hidden behind the
                        // bottom bar.
                        changeButton(downAdapter.Edit);
                        downAdapter.notifyDataSetChanged();
                    }
                }else {
                    if (!baseVideoList.isEmpty()) {
                        downVideoAdapter.Edit = !downVideoAdapter.Edit;
                        if (downVideoAdapter.Edit) {
                            public_recycleview_buttom.setVisibility(View.VISIBLE);
                            public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.app_cancel));
                        } else {
                            public_recycleview_buttom.setVisibility(View.GONE);
                            public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                            if (downVideoAdapter.Editlist != null){
                                downVideoAdapter.Editlist.clear();
                            }
                            public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.app_allchoose));
                            public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete));
                        }
                        changeButton(downVideoAdapter.Edit);
                        downVideoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        setupRecyclerView(public_recycleview, 1,0);
    }

    /**
     * Handles select-all and delete. Clicks within 800 ms of the previous one, tracked in the
     * inherited lastUpdateTime, are dropped.
     */
    @OnClick({R.id.public_recycleview_buttom_1,R.id.public_recycleview_buttom_2})
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // 防止重复点击
        if (nowTime - lastUpdateTime <= 800L) {
            return;
        }
        lastUpdateTime = nowTime;
        switch (view.getId()){
            // Select-all is a toggle based on sizes. If 3 of 5 rows are selected, isAll is false,
            // so the selection is cleared and refilled with all 5 and the label becomes
            // cancel-select-all. With 5 of 5 selected, the selection is cleared to 0.
            case R.id.public_recycleview_buttom_1:
                //判断是否全选
                if (OPTION == 68) {
                    boolean isAll = downAdapter.Editlist.size() == videoChapterList.size();
                    downAdapter.Editlist.clear();
                    if (!isAll) {
                        //保存列表
                        downAdapter.Editlist.addAll(videoChapterList);
                        public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.cencle_select_all));
                    } else {
                        public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.app_allchoose));
                    }
                    downAdapter.notifyDataSetChanged();
                    // The delete button becomes clickable and shows the count even after
                    // deselecting everything, when it reads "(0)".
                    public_recycleview_buttom_2.setClickable(true);
                    public_recycleview_buttom_2.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete) + "(" + downAdapter.Editlist.size() + ")");
                }else {
                    boolean isAll = downVideoAdapter.Editlist.size() == baseVideoList.size();
                    downVideoAdapter.Editlist.clear();
                    if (!isAll) {
                        //保存列表
                        downVideoAdapter.Editlist.addAll(baseVideoList);
                        public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.cencle_select_all));
                    } else {
                        public_recycleview_buttom_1.setText(LanguageUtil.getString(activity, R.string.app_allchoose));
                    }

                    downVideoAdapter.notifyDataSetChanged();
                    public_recycleview_buttom_2.setClickable(true);
                    public_recycleview_buttom_2.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete) + "(" + downVideoAdapter.Editlist.size() + ")");

                }
                break;
            case R.id.public_recycleview_buttom_2:
                // The button stays unclickable until the UI-thread callback re-enables it, so a
                // second delete cannot start while one is running. With nothing selected, nothing
                // else happens.
                public_recycleview_buttom_2.setClickable(false);
                if (OPTION == 68) {
                    if (!downAdapter.Editlist.isEmpty()){
                        // The thread works on a copy; the selection and the list change only on the UI thread.
                        final List<VideoChapter> editlist = new ArrayList<>(downAdapter.Editlist);
                        //删除
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //根据条目遍历删除
                                for (VideoChapter videoChapter:editlist){
                                    videoChapter.deleteDown(baseVideo);
                                }
                                EventBus.getDefault().post(new DownloadVideoServiceEvenbus(0,editlist));
                                ObjectBoxUtils.addData(editlist, VideoChapter.class);
                                if (baseVideo.down_chapters<=0){
                                    baseVideo.down_chapters = 0;
                                    baseVideo.IsDown = false;
                                    FileManager.deleteFile(FileManager.getSDCardRoot() + "videos/" + baseVideo.video_id);
                                }
                                ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                                EventBus.getDefault().post(new DownloadVideoFragmentEvenbus(300, baseVideo));
                                // List and view changes are made on the UI thread, after all
                                // database and file work is done.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoChapterList.removeAll(editlist);
                                        downAdapter.Editlist.clear();
                                        downAdapter.Edit = false;
                                        downAdapter.notifyDataSetChanged();
                                        // Once the last chapter is gone, the edit button hides and
                                        // the no-result view appears.
                                        if (videoChapterList.isEmpty()){
                                            topbarRightOther.setVisibility(View.GONE);
                                            fragment_option_noresult.setVisibility(View.VISIBLE);
                                            fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));
                                        }
                                        public_recycleview_buttom.setVisibility(View.GONE);
                                        public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                                        public_recycleview_buttom_2.setText(LanguageUtil.getString(activity, R.string.app_delete));
                                        changeButton(false);
                                        public_recycleview_buttom_2.setClickable(true);
                                    }
                                });
                            }
                        }).start();
                    }
                }else {
                    if (!downVideoAdapter.Editlist.isEmpty()){
                        final List<BaseVideo> editlist = new ArrayList<>(downVideoAdapter.Editlist);
                        //删除
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //根据条目遍历删除
                                for (BaseVideo baseVideo:editlist){
                                    baseVideo.down_chapters = 0;
                                    baseVideo.IsDown = false;
                                    ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                                    FileManager.deleteFile(FileManager.getSDCardRoot() + "videos/" + baseVideo.video_id);
                                    videoChapterList = ObjectBoxUtils.getVideoChapterDown(baseVideo.video_id);
                                    if (!videoChapterList.isEmpty()){
                                        //数据库删除
                                        for (VideoChapter videoChapter:videoChapterList){
                                            videoChapter.deleteDownNoDeleteFilr();
                                        }
                                        EventBus.getDefault().post(new DownloadVideoServiceEvenbus(0,videoChapterList));
                                        ObjectBoxUtils.addData(videoChapterList, VideoChapter.class);
                                    }
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rows are removed only here on the UI thread, using the
                                        // copied selection, which matches the adapter's list
                                        // entries by equals.
                                        baseVideoList.removeAll(editlist);
                                        downVideoAdapter.Edit = false;
                                        downVideoAdapter.Editlist.clear();
                                        downVideoAdapter.notifyDataSetChanged();
                                        if (baseVideoList.isEmpty()){
                                            topbarRightOther.setVisibility(View.GONE);
                                            fragment_option_noresult.setVisibility(View.VISIBLE);
                                            fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));                                        }
                                        public_recycleview_buttom_2.setText(LanguageUtil.getString(activity,R.string.app_delete));
                                        public_recycleview_buttom.setVisibility(View.GONE);
                                        public_sns_topbar_right_tv.setText(LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                                        public_recycleview_buttom_2.setClickable(true);
                                        changeButton(false);
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
        }

    }

    /**
     * 刷新请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DownloadVideoFragmentEvenbus event) {
        if(OPTION == 68){
            if (event.state==200){
                //修改状态
                if (event.videoChapter!=null){
                    // The match uses VideoChapter.equals. Progress, total, status and speed are
                    // copied onto the list's own instance, so the list keeps the same objects that
                    // Editlist and the adapter hold.
                    int index = videoChapterList.indexOf(event.videoChapter);
                    if (index!=-1){
                        VideoChapter videoChapter = videoChapterList.get(index);
                        videoChapter.down_progress = event.videoChapter.down_progress;
                        videoChapter.down_total = event.videoChapter.down_total;
                        videoChapter.downStatus = event.videoChapter.downStatus;
                        videoChapter.downSpeed = event.videoChapter.downSpeed;

                        // A cached holder is updated in place. A row without one is redrawn
                        // through notifyItemChanged at the same index.
                        DownAdapter.ViewHolder viewHolder = downAdapter.integerViewHolderMap.get(index);
                        if (viewHolder!= null){
                            switch (event.videoChapter.downStatus){
                                // Status 5 shows the failed text with a speed of "0KB/S". Every
                                // other status goes through the adapter's progress update.
                                case 5:
                                    videoChapter.downStatus = 5;
                                    viewHolder.item_player_record_title2.setText(LanguageUtil.getString(activity,R.string.video_down_failed));
                                    viewHolder.item_player_record_title3.setText("0KB/S");
                                    break;
                                default:
                                    downAdapter.upDataProcess(viewHolder,videoChapter);
                                    break;
                            }
                        }else {
                            downAdapter.notifyItemChanged(index);
                        }

                    }
                }
            }
        }else {
            // State 200 events are ignored in video mode.
            if (event.state==200) {

            }else if (event.state == 300 && event.baseVideo != null && !baseVideoList.isEmpty()){
                //修改总数，刷新
                int index = baseVideoList.indexOf(event.baseVideo);
                if (index!=-1){
                    BaseVideo baseVideo = baseVideoList.get(index);
                    baseVideo.down_chapters = event.baseVideo.down_chapters;
                    DownVideoAdapter.ViewHolder viewHolder = downVideoAdapter.videoViewHolderMap.get(baseVideo);
                    if (viewHolder!= null){
                        downVideoAdapter.upDataProcess(viewHolder,baseVideo);
                    }
                    if (baseVideo.down_chapters == 0){
                        baseVideoList.remove(baseVideo);
                        downVideoAdapter.notifyDataSetChanged();
                    }
                    if (baseVideoList.isEmpty()){
                        fragment_option_noresult.setVisibility(View.VISIBLE);
                        fragment_option_noresult_text.setText(LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down_no_down));
                    }
                }
            }
        }
    }
    /**
     * Sets the inherited useEventBus flag while returning the layout id; refresh depends on this
     * fragment receiving EventBus events.
     */
    @Override
    public int initContentView() {
        useEventBus = true;
        return R.layout.public_recycleview;
    }


    /**
     * baseVideo stays null, so this constructor only suits modes other than 68.
     */
    public DownFragment(int OPTION) { this.OPTION = OPTION; }

    /**
     * The only constructor usable for OPTION 68, which needs the video whose chapters are listed.
     */
    public DownFragment(int OPTION, BaseVideo baseVideo) {
        this.OPTION = OPTION;
        this.baseVideo = baseVideo;
    }

    /**
     * A fragment recreated by the Android framework goes through this constructor, leaving OPTION
     * at 0 and baseVideo null, which selects the video-list mode.
     */
    public DownFragment() { }






}
