/*
 * Shows one video's detail page. It resolves a video id from the launch intent, loads the stored
 * BaseVideo through ObjectBoxUtils, requests the video's details and fills the player, chapter
 * strip, sources, ads, guess-you-like list and comments from the reply. A single httpFlag value
 * picks both the request initData sends and the way initInfo reads the reply, so it must be set
 * before each initData call. Chapter and source changes, purchases, new comments and cast events
 * arrive over EventBus. Before a chapter or video switch, saveHistroy records the watch position
 * and then continues through a callback; casting shares ControlManager's CastState.
 */
package com.dravibex.v.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.castScreen.callback.ControlCallback;
import com.dravibex.v.castScreen.entity.AVTransportInfo;
import com.dravibex.v.castScreen.entity.RemoteItem;
import com.dravibex.v.castScreen.entity.RenderingControlInfo;
import com.dravibex.v.castScreen.event.ControlEvent;
import com.dravibex.v.castScreen.manager.ClingManager;
import com.dravibex.v.castScreen.manager.ControlManager;
import com.dravibex.v.castScreen.manager.DeviceManager;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.eventbus.IntoTouping;
import com.dravibex.v.eventbus.MainFragmentContinueLookViewRefarsh;
import com.dravibex.v.eventbus.RefarshVideoInfo;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.eventbus.RefreshShoucan;
import com.dravibex.v.eventbus.RefreshVideoInfo;
import com.dravibex.v.model.BaseLabelBean;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.Comment;
import com.dravibex.v.model.HelpLink;
import com.dravibex.v.model.JzvdStdSetInterface;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.model.VideoInfo;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.model.VideoInfoMenuDialogSpeed;
import com.dravibex.v.model.VideoSource;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.CommentAdapter;
import com.dravibex.v.ui.adapter.FragmentMainAdapter;
import com.dravibex.v.ui.adapter.VideoInfoOptionIAdapter;
import com.dravibex.v.ui.dialog.VideoFindDeviceDialogFragment;
import com.dravibex.v.ui.dialog.VideoInfoButtomDialog;
import com.dravibex.v.ui.dialog.VideoInfoMenuDialog;
import com.dravibex.v.ui.dialog.VideoInfoShareDialog;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.Input;
import com.dravibex.v.ui.view.SizeAnmotionTextview;
import com.dravibex.v.ui.view.jzvideo.MyJzvd;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;
import com.dravibex.v.ui.view.jzvideo.VideoTryToSeeView;
import com.dravibex.v.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.InternetUtils;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.RecycleViewMessageUtil;
import com.dravibex.v.utils.RegularUtlis;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.UserUtils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoLookActivity extends BaseActivity{

    @BindView(R.id.activity_videoinfo_layout)
    View activity_videoinfo_layout ;
    @BindView(R.id.jz_video)
    public MyJzvdStd jzVideo ;
    @BindView(R.id.jz_video_layout)
    public View jz_video_layout ;

    @BindView(R.id.item_videoinfo_option_layout)
    View item_videoinfo_option_layout;
    @BindView(R.id.item_videoinfo_buttom_share_l)
    public View item_videoinfo_buttom_share_l ;

    @BindView(R.id.item_videoinfo_information_name)
    TextView itemVideoinfoInformationName;
    @BindView(R.id.item_videoinfo_comment_title)
    TextView itemVideoinfoCommentTitle;
    @BindView(R.id.item_videoinfo_option)
    RecyclerView itemVideoinfoOption;
    @BindView(R.id.item_videoinfo_optionname)
    TextView itemVideoinfoOptionname;
    @BindView(R.id.item_videoinfo_option_more)
    ImageView itemVideoinfoOptionMore;
    @BindView(R.id.item_videoinfo_information_source_icon)
    ImageView itemVideoinfoInformationSourceIcon;
    @BindView(R.id.item_videoinfo_information_source_name)
    TextView itemVideoinfoInformationSourceName;
    @BindView(R.id.item_videoinfo_information_jianjie)
    LinearLayout itemVideoinfoInformationJianjie;
    @BindView(R.id.item_videoinfo_guess_like)
    RecyclerView itemVideoinfoGuessLike;
    @BindView(R.id.item_videoinfo_buttom_add)
    ImageView itemVideoinfoButtomAdd;
    @BindView(R.id.item_videoinfo_buttom_down)
    ImageView itemVideoinfoButtomDown;
    @BindView(R.id.item_videoinfo_buttom_edit)
    EditText itemVideoinfoButtomEdit;
    @BindView(R.id.item_videoinfo_comment_RecyclerView)
    RecyclerView itemVideoinfoCommentRecyclerView;
    @BindView(R.id.item_videoinfo_option_tag)
    TextView item_videoinfo_option_tag ;
    @BindView(R.id.item_videoinfo_information_source_layout)
    LinearLayout item_videoinfo_information_source_layout ;
    @BindView(R.id.item_videoinfo_buttom_add_t)
    TextView item_videoinfo_buttom_add_t ;//收藏
    @BindView(R.id.item_videoinfo_information_name_vip)
    TextView item_videoinfo_information_name_vip ;//vip
    @BindView(R.id.item_videoinfo_information_source_img)
    ImageView item_videoinfo_information_source_img ;//更多选项
    @BindView(R.id.item_videoinfo_information_tag)
    SizeAnmotionTextview item_videoinfo_information_tag ;
    @BindView(R.id.list_ad_view_layout)
    FrameLayout listAdViewLayout ;
    @BindView(R.id.list_ad_view_layout2)
    FrameLayout listAdViewLayout2 ;

    /**
     * Backs the comment RecyclerView. When there are no real comments it holds a single empty
     * Comment whose comment_id is null, and initComment treats that entry as a placeholder to drop
     * once a real comment arrives.
     */
    private List <Comment> comments;
    /**
     * Kept only for the guess-you-like dialog, so that picking another video from inside it can
     * dismiss it and clear the reference.
     */
    private VideoInfoButtomDialog videoInfoButtomDialog = null ;
    private CommentAdapter commentAdapter ;
    /**
     * Set by finish(). While it is true, onPause leaves the player and the ad countdown alone and
     * only saves history.
     */
    public boolean isFinish = false ;
    private VideoFindDeviceDialogFragment dialogFragment ;
    private VideoInfoMenuDialog deviceDialog;
    /**
     * True between onPause and onResume. It is passed to the try-see view with every play or pause
     * state change.
     */
    private boolean onPause ;

    /**
     * 必要的，或初始化的，数据
     */
    BaseVideo baseVideo ;
    /**
     * Last parsed video/info reply. Dialogs, the player and the try-see view all read from this
     * same object, so it is replaced only when a new reply is parsed.
     */
    private VideoInfoBeen videoInfoBeen ;
    public VideoInfoMenuDialogSpeed videoInfoMenuDialogSpeed;
    /**
     * Shortcut to videoInfoBeen.info. It is null until the first reply, and onViewClicked and
     * onRestart check for that before touching the page.
     */
    private VideoInfo info ;
    /**
     * The chapter whose checked flag was 1 in the latest reply. Its seekToInAdvance is kept in
     * seconds and converted to milliseconds only when it is handed to the player.
     */
    public VideoChapter videoChapter ;

    /**
     * Zero means no usable id was found. In that case baseVideo stays null and initData sends
     * nothing.
     */
    private long video_id ;
    /**
     * Records whether the player was already paused when the activity left the foreground, so
     * onRestart does not start it again.
     */
    public boolean IsPauseOut;
    /**
     * 试看的阻止
     */
    public VideoTryToSeeView videoTryToSeeView ;


    @Override
    public int initContentView() {
        // These flags are read by BaseActivity. IS_local is cleared so onRestart does not take the
        // reload path until something else sets it again.
        useEventBus = true;
        fullScreen = true;
        MyJzvd.IS_local = false;
        InternetUtils.checkInternet(this);
        return R.layout.activity_test_video_info;
    }

    @Override
    public void initView() {
        if (!Constant.USE_SHARE){
            item_videoinfo_buttom_share_l.setVisibility(View.GONE);
        }
        // Sizes the player container to the full screen width and the app's configured video
        // height before any video is set up.
        ViewGroup.LayoutParams layoutParams = jz_video_layout.getLayoutParams();
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        layoutParams.height = Constant.getVideoHeight(activity);
        jz_video_layout.setLayoutParams(layoutParams);
        // The serialized BaseVideo extra may be absent; initViewVideo then falls back to the id
        // extras.
        initViewVideo((BaseVideo) launchIntent.getSerializableExtra("baseVideo"));
        jzVideo.ScreenFullscreen = false ;
    }
    /**
     * Resolves video_id in order: the passed BaseVideo, then a long extra, then a numeric string
     * extra. A stored record for that id wins over the passed object, so saved chapter and source
     * choices survive. If no stored record exists, a bare BaseVideo carrying only the id is
     * created. Player callbacks, the comment input and the cast service are set up only when the
     * id is non-zero.
     */
    public void initViewVideo(BaseVideo video){
        if(video == null){
            // A missing long extra yields 0, which triggers the string form below. For example,
            // "12345" parses to 12345, while "abc" leaves the id at 0.
            video_id = launchIntent.getLongExtra("video_id",0);
            if(video_id == 0){
                String idText = launchIntent.getStringExtra("video_id");
                if(!TextUtils.isEmpty(idText) && RegularUtlis.isNumber(idText)){
                    video_id = Long.parseLong(idText);
                }
            }
        }else{
            video_id = video.video_id;
        }
        if(video_id != 0){
            // Takes the locally stored copy first because it carries chapter_id and source_id,
            // which initData sends to the server.
            baseVideo = ObjectBoxUtils.getBaseVideo(video_id);
            if(baseVideo == null){
                if(video == null){
                    baseVideo = new BaseVideo();
                    baseVideo.video_id = video_id;
                }else{
                    baseVideo = video ;
                }
            }
            /**回调*/
            jzVideo.setJzvdStdSetInterface(jzvdStdSetInterface);

            /**
             * UI的初始化
             */
            itemVideoinfoButtomEdit.setBackground(MyShape.setMyshapeStroke2(activity,20,1, ContextCompat.getColor(activity,R.color.grayline),ContextCompat.getColor(activity,R.color.graybg)));
            /**
             * 投屏功能
             */
            ClingManager.getInstance().startClingService();
            /*评论*/
            initComment(true,null,null);
        }

    }

    /**
     * Posts RefreshMine with FLAG 1, which this activity's own RefreshMine subscriber ignores, so
     * the page is not reloaded. Only the try-see overlay is told that the purchase succeeded.
     */
    public void buySuccess (){
        EventBus.getDefault().post(new RefreshMine(1));
        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity,R.string.activity_videoinfo_tryseetext_buysuccess));
        if (videoTryToSeeView != null){
            videoTryToSeeView.buySuccessRefarshUi();
        }
    }
    /**
     * With isFast true, builds the input box and the adapter once, holding one placeholder entry.
     * With isFast false, it needs info to be set and updates the list. A non-null comment is put
     * at the top (a new post). Otherwise the list is replaced by commentList, or by a single
     * placeholder when commentList is empty.
     */
    private void initComment(boolean isFast,List<Comment> commentList,Comment comment){
        if(isFast){
            /**
             * 左侧 Drawable 设置大小
             */
            Drawable drawable = getResources().getDrawable(R.mipmap.edit_pen);
            drawable.setBounds(0, 0, ImageUtil.dp2px(activity,12), ImageUtil.dp2px(activity,12));
            itemVideoinfoButtomEdit.setCompoundDrawables(drawable,null,null,null);
            itemVideoinfoButtomEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(actionId == EditorInfo.IME_ACTION_SEND){
                        String content = v.getText().toString();
                        // Blank or whitespace-only text is rejected with a toast. Returning true
                        // keeps the keyboard action consumed in both branches.
                        if(TextUtils.isEmpty(content) || Pattern.matches("\\s*", content)){
                            MyToash.ToashError(activity,LanguageUtil.getString(activity,R.string.CommentListActivity_some));
                            return true ;
                        }
                        // The success callback is empty; the new comment comes back through the
                        // RefreshVideoInfo event handled below.
                        CommentActivity.sendComment(itemVideoinfoButtomEdit,activity,baseVideo.getVideo_id(),null,baseVideo.chapter_id, content, new CommentActivity.SendSuccess() {
                            @Override
                            public void Success(Comment comment) {
                            }
                        });
                        return true ;
                    }
                    return false ;
                }
            });
            /**
             * 评论的适配器
             */
            comments = new ArrayList <>();
            // Placeholder row, so the adapter has one item to show before the reply arrives.
            comments.add(new Comment());
            // Tapping any row opens the full comment list for the current video and chapter, so
            // the clicked item and its position are not used.
            commentAdapter = new CommentAdapter(activity, comments, new SCOnItemClickListener <Comment>() {
                @Override
                public void OnItemClickListener(int view_id, int pass, Comment d) {
                    Intent intent = new Intent(activity,CommentActivity.class);
                    intent.putExtra("video_id",baseVideo.video_id);
                    intent.putExtra("chapter_id",baseVideo.chapter_id);
                    startActivity(intent);
                }

                @Override
                public void OnItemLongClickListener(int view_id, int pass, Comment d) {

                }
            },2,0);
            MyContentLinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            itemVideoinfoCommentRecyclerView.setLayoutManager(linearLayoutManager);
            itemVideoinfoCommentRecyclerView.setAdapter(commentAdapter);
        }else{
            // The title shows the server's total_comment, which can be larger than the number of
            // rows listed here.
            itemVideoinfoCommentTitle.setText(String.format(LanguageUtil.getString(activity,R.string.commentListActivityBookPing),info.total_comment));
            itemVideoinfoCommentRecyclerView.setVisibility(View.VISIBLE);
            if(comment != null){
                if(!comments.isEmpty()){
                    // A first row with a null comment_id is the placeholder. For example,
                    // [placeholder] followed by a new comment becomes [new comment] rather than
                    // [new comment, placeholder].
                    if(comments.get(0).comment_id == null){
                        comments.clear();
                    }
                }
                commentAdapter.totalComment = info.total_comment;
                comments.add(0,comment);
            }else{
                comments.clear();
                if(commentList != null && !commentList.isEmpty()){
                    comments.addAll(commentList);
                    commentAdapter.totalComment = info.total_comment;
                }else{
                    comments.add(new Comment());
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Ignores events for any other video. A null videoSource means a chapter change, which reloads
     * everything through initData. Otherwise it is a source change, which only swaps the player
     * URL and the source label. Both paths persist baseVideo.
     */
    private void onClickOption(RefarshVideoInfo event){
        if(event != null && event.baseVideo != null && event.baseVideo.video_id == baseVideo.video_id){
            if(event.videoSource == null){
                httpFlag = 0 ;
                baseVideo.chapter_id = event.baseVideo.chapter_id;
                initData();
            }else{
                // Stops the running try-see countdown before the new URL is set up, so the old
                // timer cannot act on the new stream.
                videoTryToSeeView.cancleCountDownTimer();
                baseVideo.source_id = event.baseVideo.source_id;
                baseVideo.resource_url = event.baseVideo.resource_url;
                // The last argument keeps the player in its current screen mode.
                jzVideo.setUp(baseVideo.resource_url,info.getVideo_name(), jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                Glide.with(activity).load(event.videoSource.getIcon()).into(itemVideoinfoInformationSourceIcon);
                itemVideoinfoInformationSourceName.setText(event.videoSource.getName());
                videoTryToSeeView.initUI(videoInfoBeen,false);
            }
            // Persists the new chapter_id or source_id, so a later visit requests the same choice.
            ObjectBoxUtils.addData(baseVideo,BaseVideo.class);
        }
    }


    /**
     * Builds the request from httpFlag. Flags 0 and 3 ask for video info, sending source_id and
     * chapter_id only when they are non-zero, so the server picks its defaults otherwise. Flag 1
     * toggles the favourite. Any other flag sends to whatever httpUrl already holds. The reply
     * goes to initInfo through responseListener.
     */
    @Override
    public void initData() {
        if (baseVideo != null){
            readerParams = new ReaderParams(activity);
            switch (httpFlag){
                case 0:
                case 3:
                    httpUrl = "/video/info" ;
                    if(baseVideo.source_id != 0){
                        readerParams.putExtraParams("source_id",baseVideo.source_id);
                    }
                    readerParams.putExtraParams("video_id",baseVideo.video_id);
                    if(baseVideo.chapter_id != 0){
                        readerParams.putExtraParams("chapter_id",baseVideo.chapter_id);
                    }
                    break;
                case 1:
                    httpUrl = "/user/fav" ;
                    readerParams.putExtraParams("video_id",baseVideo.video_id);
                    break;
            }
            // Nothing is sent when baseVideo is null, which happens when initViewVideo found no
            // id.
            HttpUtils.getInstance(activity).sendRequestRequestParams(httpUrl,readerParams.generateParamsJson(),true,responseListener);
        }
    }
    /**
     * Loads a different video from the guess-you-like list. Only video_id is sent, so the server
     * chooses its chapter and source. Errors are ignored and leave the page on the current video.
     */
    public void initData(BaseVideo video){
        httpFlag = 0 ;
        readerParams = new ReaderParams(activity);
        httpUrl = "/video/info" ;
        readerParams.putExtraParams("video_id",video.video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams(httpUrl,readerParams.generateParamsJson(),true,new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // History for the current chapter is saved before baseVideo is replaced. If no
                // chapter is selected yet, or the logged-in watch-log request fails, saveSuccess
                // is never called and the new video is not shown.
                saveHistroy(new SaveHistory() {
                    @Override
                    public void saveSuccess() {
                        // Prefers the stored record for the new id, as initViewVideo does, then
                        // parses the reply with httpFlag still 0.
                        BaseVideo stored = ObjectBoxUtils.getBaseVideo(video.video_id);
                        if(stored != null){
                            baseVideo = stored ;
                        }else{
                            baseVideo = video ;
                        }
                        initInfo(s);
                    }
                });
            }

            @Override
            public void onErrorResponse(String volleyError) {

            }
        });
    }

    /**
     * Reads the reply according to httpFlag. Flag 0 rebuilds the whole page. Flag 1 reads the
     * favourite status. Flag 3 refreshes only data and the try-see state after a purchase. Flag 2
     * just posts a continue-watching refresh. The live check at the end reads info, which for
     * flags 1 and 2 is left over from the last flag 0 or 3 reply.
     */
    @Override
    public void initInfo(String string) {
        // gson is read from the base class; without it nothing can be parsed, so the reply is
        // dropped.
        if(gson == null){
            return;
        }
        switch (httpFlag){
            case 0:
                videoInfoBeen = gson.fromJson(string,VideoInfoBeen.class);
                /*初始化一些基础*/
                info = videoInfoBeen.info;
                baseVideo.next_chapter = info.next_chapter ;
                /* 找到选中的那一集 */
                int next = 0 ;
                if(info.videos != null && !info.videos.isEmpty()){
                    for (VideoChapter chapter : info.videos) {
                        if(chapter.checked == 1){
                            videoChapter = chapter;
                            baseVideo.chapter_id = chapter.chapter_id;
                            break ;
                        }
                        next++ ;
                    }
                }
                if(!TextUtils.isEmpty(info.getUrl())){
                    // A non-zero last_play_time from the server replaces the locally saved
                    // position. Both are in seconds, so 90 becomes a player seek of 90000 ms. This
                    // block needs videoChapter to be set, either by this reply or by an earlier
                    // one.
                    if(info.last_play_time != 0){
                        videoChapter.seekToInAdvance = info.last_play_time;
                    }
                    jzVideo.seekToInAdvance = videoChapter.seekToInAdvance*1000;
                }
                jzVideo.setVideo(videoInfoBeen);
                jzVideo.setVideo(baseVideo);
                // The current screen mode is passed again, so a chapter change while in fullscreen
                // stays in fullscreen.
                jzVideo.setUp(info.getUrl(), info.getVideo_name()+"   "+info.chapter_title, jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                if(!TextUtils.isEmpty(info.getUrl())){
                    // The try-see overlay is created once per activity. Later replies cancel its
                    // countdown and re-initialise it with the new data instead of creating a
                    // second one.
                    if(videoTryToSeeView == null){
                        videoTryToSeeView = new VideoTryToSeeView(this,jzVideo,baseVideo,videoInfoBeen ,jzVideo.activity_videoinfolook_FrameLayout);
                    }else{
                        videoTryToSeeView.cancleCountDownTimer();
                        videoTryToSeeView.initUI(videoInfoBeen,false);
                    }
                }
                 // 广告页面的初始化////////////////////////
                if(videoInfoBeen.advert != null && !videoInfoBeen.advert.isEmpty()){
                    // Only the third and fourth entries of advert are shown on this page, in the
                    // first and second ad frames, and an ad_type of 0 leaves its frame untouched.
                    // A list of three entries fills only the first frame.
                    if(videoInfoBeen.advert.size() >= 3){
                        if(videoInfoBeen.advert.get(2).ad_type != 0){
                            listAdViewLayout.setVisibility(View.VISIBLE);
                            videoInfoBeen.advert.get(2).setAd(this.activity,listAdViewLayout,1);
                        }
                    }
                    if(videoInfoBeen.advert.size() >= 4){
                        if(videoInfoBeen.advert.get(3).ad_type != 0){
                            listAdViewLayout2.setVisibility(View.VISIBLE);
                            videoInfoBeen.advert.get(3).setAd(this.activity,listAdViewLayout2,1);
                        }
                    }
                }

                 // 选集的初始化////////////
                if(info.videos != null ){
                    // total_chapter is updated only when the reply has a video list; otherwise the
                    // previous value is kept and later used for baseVideo.type.
                    baseVideo.total_chapter = info.videos.size();
                    // A type 1 video with at most one chapter hides the chapter row and gives the
                    // option list a 17dp top margin. Every other case shows the horizontal chapter
                    // strip, with the flag text shown only for type 2.
                    if(baseVideo.total_chapter <= 1 && info.type == 1){
                        item_videoinfo_option_tag.setVisibility(View.GONE);
                        item_videoinfo_option_layout.setVisibility(View.GONE);
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) itemVideoinfoOption.getLayoutParams();
                        linearLayoutParams.setMargins(0, ImageUtil.dp2px(this.activity,17),0,0);
                        itemVideoinfoOption.setLayoutParams(linearLayoutParams);
                    }else{
                        if(!TextUtils.isEmpty(info.flag) && info.type == 2){
                            item_videoinfo_option_tag.setText(info.flag);
                            item_videoinfo_option_tag.setVisibility(View.VISIBLE);
                        }else{
                            item_videoinfo_option_tag.setVisibility(View.GONE);
                        }
                        item_videoinfo_option_layout.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        itemVideoinfoOption.setLayoutManager(linearLayoutManager);
                        VideoInfoOptionIAdapter videoInfoOptionIAdapter = new VideoInfoOptionIAdapter(null,this.activity,1,baseVideo, info.videos);
                        itemVideoinfoOption.setAdapter(videoInfoOptionIAdapter);

                        // With four chapters or fewer the strip is not scrolled; above that it
                        // scrolls to the checked chapter's index.
                        if(baseVideo.total_chapter > 4){
                            RecycleViewMessageUtil.MoveToPosition(linearLayoutManager,itemVideoinfoOption,next);
                        }
                    }
                }

                // 收藏的初始化/////////////
                setIS_Fav(info.getIs_fav() == 1);
                jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemVideoinfoInformationName.setText(info.getVideo_name());
                if(!TextUtils.isEmpty(info.tag)){
                    item_videoinfo_information_name_vip.setVisibility(View.VISIBLE);
                    item_videoinfo_information_name_vip.setText(info.tag);
                }else{
                    item_videoinfo_information_name_vip.setVisibility(View.GONE);
                }
                 // 源的初始化///////////////

                if(info.source != null && !info.source.isEmpty()){
                    item_videoinfo_information_source_layout.setVisibility(View.VISIBLE);
                    // With several sources the row becomes clickable, shows its arrow and labels
                    // the checked source; if none is checked, the labels keep their previous
                    // values. A single source is shown without the arrow and is not clickable.
                    if(info.source.size() > 1){
                        item_videoinfo_information_source_layout.setClickable(true);
                        item_videoinfo_information_source_img.setVisibility(View.VISIBLE);
                        for (VideoSource item : info.source) {
                            if(item.getChecked() == 1){
                                Glide.with(this).load(item.getIcon()).into(itemVideoinfoInformationSourceIcon);
                                itemVideoinfoInformationSourceName.setText(item.getName());
                                break ;
                            }
                        }
                    }else{
                        item_videoinfo_information_source_layout.setClickable(false);
                        item_videoinfo_information_source_img.setVisibility(View.GONE);
                        Glide.with(this).load(info.source.get(0).getIcon()).into(itemVideoinfoInformationSourceIcon);
                        itemVideoinfoInformationSourceName.setText(info.source.get(0).getName());
                    }
                }else{
                    item_videoinfo_information_source_layout.setVisibility(View.GONE);
                }

                 // 简介的初始化///////////////

                item_videoinfo_information_tag.setMyText(info.getCats(),1,Color.RED);

                 // 猜你喜欢///////////////
                if(videoInfoBeen.guess_like != null && !videoInfoBeen.guess_like.isEmpty()){
                    // Shows at most the first six suggestions in the page section: ten suggestions
                    // give six, four give four. The dialog opened by a tap receives the full
                    // videoInfoBeen.
                    BaseLabelBean baseLabelBean = new BaseLabelBean(LanguageUtil.getString(activity,R.string.activity_videoinfo_guess_like),1,true,videoInfoBeen.guess_like.subList(0,Math.min(6, videoInfoBeen.guess_like.size())));
                    List<BaseLabelBean> labelBeVideos = new ArrayList <>();
                    labelBeVideos.add(baseLabelBean);
                    // Used inside the bottom dialog: a long click there loads that video and
                    // closes the dialog, while a plain click does nothing.
                    SCOnItemClickListener itemListener = new SCOnItemClickListener <BaseVideo>() {
                        @Override
                        public void OnItemClickListener(int view_id, int pass, BaseVideo d) {
                        }

                        @Override
                        public void OnItemLongClickListener(int view_id, int pass, BaseVideo d) {
                            initData(d);
                            if(videoInfoButtomDialog != null){
                                videoInfoButtomDialog.dismiss();
                                videoInfoButtomDialog = null;
                            }
                        }
                    };
                    // A tap in the page list opens the full guess-you-like dialog instead of
                    // switching video; a long click loads that video directly.
                    FragmentMainAdapter fragmentMainAdapter = new FragmentMainAdapter(labelBeVideos, activity, "", new SCOnItemClickListener <BaseVideo>() {
                        @Override
                        public void OnItemClickListener(int view_id, int pass, BaseVideo d) {
                            videoInfoButtomDialog = new VideoInfoButtomDialog(itemListener,activity,baseVideo,videoInfoBeen, 2,LanguageUtil.getString(activity,R.string.activity_videoinfo_guess_like));
                            videoInfoButtomDialog.show();
                        }

                        @Override
                        public void OnItemLongClickListener(int view_id, int pass, BaseVideo b) {
                            initData(b);
                        }
                    },1);
                    MyContentLinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    itemVideoinfoGuessLike.setLayoutManager(linearLayoutManager);
                    itemVideoinfoGuessLike.setAdapter(fragmentMainAdapter);
                }

                // 下载图标与评论的初始化///////////////
                if(info.is_down == 0){
                    itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_no);
                }else{
                    itemVideoinfoButtomDown.setImageResource(R.mipmap.ic_down_videoinfo);
                }
                initComment(false,videoInfoBeen.comments,null);
                Log.d("原始电影信息",info.toString());
                // 记得保存他////////////////
                baseVideo.video_name = info.video_name ;
                // Exactly one chapter makes type 1; zero or several chapters make type 2. The
                // record is then saved with the name and cover from this reply.
                baseVideo.type = baseVideo.total_chapter == 1 ? 1 : 2;
                baseVideo.cover = info.cover;
                ObjectBoxUtils.addData(baseVideo,BaseVideo.class);
                break;
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Only status 1 counts as a favourite. A reply without status throws
                    // JSONException, which is only logged, and the icon stays unchanged.
                    setIS_Fav(jsonObject.getInt("status") == 1);
                    // FLAG 1 keeps this activity's own RefreshMine handler from reloading the
                    // page.
                    EventBus.getDefault().post(new RefreshMine(1));
                    EventBus.getDefault().post(new RefreshShoucan());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Runs after a RefreshMine from elsewhere, such as a purchase. It refreshes data and
            // the try-see overlay without setting up the player again. It needs videoTryToSeeView,
            // which the RefreshMine handler checks before setting this flag.
            case 3:
                videoInfoBeen = gson.fromJson(string,VideoInfoBeen.class);
                /*初始化一些基础*/
                info = videoInfoBeen.info;
                baseVideo.next_chapter = info.next_chapter ;
                jzVideo.setVideo(videoInfoBeen);
                jzVideo.setVideo(baseVideo);
                videoTryToSeeView.initUI(videoInfoBeen,true);
                break;
            case 2:
                EventBus.getDefault().post(new MainFragmentContinueLookViewRefarsh());
                break;
        }
        // Live streams hide the seek bar, since seeking has no meaning there.
        if(info.is_live == 1){
            /* 直播播放 */
            jzVideo.seekBarBox.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * All these views share one handler, which drops taps that come too quickly and needs the page
     * to be loaded except for the try-see back button.
     */
    @OnClick(value = {R.id.item_videoinfo_information_source_layout,R.id.item_videoinfo_buttom_down_l,R.id.item_videoinfo_buttom_share_l,R.id.item_videoinfo_information_jianjie,
            R.id.item_videoinfo_buttom_add_l,R.id.item_videoinfo_option_tag,R.id.item_videoinfo_option_more,R.id.item_videotrytosee_trysee_back_layout})
    public void onViewClicked(View view) {
        // A tap within 800 ms of the last accepted tap is dropped. Taps at 1000 and 1700 ms keep
        // only the first. clickTime moves only on accepted taps, so a steady stream of taps 500 ms
        // apart alternates between dropped and accepted.
        long time = System.currentTimeMillis();
        if((time-clickTime) <= 800){
            return ;
        }
        clickTime = time ;
        // Before the first reply only the try-see back button does anything, so the dialogs below
        // never see null data.
        if(info == null){
            if(R.id.item_videotrytosee_trysee_back_layout == view.getId()){
                jzVideo.backPress2();
            }
            return ;
        }
        // The back button has no case in the switch, so it acts here only when there is no
        // playable URL or no info yet.
        if(TextUtils.isEmpty(info.getUrl()) && R.id.item_videotrytosee_trysee_back_layout == view.getId()){
            jzVideo.backPress2();
        }
        switch (view.getId()){
            case R.id.item_videoinfo_buttom_add_l:
                // goToLogin returning true means the user can go on. The reply comes back to
                // initInfo under flag 1.
                if(LoginUtils.goToLogin(activity)){
                    httpFlag = 1 ;
                    initData();
                }
                break;
            case R.id.item_videoinfo_buttom_share_l:
                new VideoInfoShareDialog(activity,baseVideo);
                break;
            case R.id.item_videoinfo_buttom_down_l:
                if(info.videos != null && !info.videos.isEmpty() && info.is_down == 1){
                    // Refreshes down_chapters from the stored record before opening the download
                    // dialog. It relies on the record that initInfo saved after the last full
                    // reload.
                    BaseVideo storedVideo = ObjectBoxUtils.getBaseVideo(this.baseVideo.video_id);
                    this.baseVideo.down_chapters = storedVideo.down_chapters ;
                    new VideoInfoButtomDialog(activity,baseVideo,videoInfoBeen,4,LanguageUtil.getString(activity,R.string.activity_videoinfo_change_down)).show();
                }else{
                    MyToash.ToashError(activity, R.string.activity_videoinfo_change_down_nodown);
                }
                break;
            case R.id.item_videoinfo_information_jianjie:
                // The fourth constructor argument picks the dialog's content: 0 here, 4 for the
                // download list, 3 for sources and 1 for chapters, each given its own title.
                new VideoInfoButtomDialog(activity,baseVideo,videoInfoBeen,0, info.video_name).show();
                break;
            case R.id.item_videoinfo_information_source_layout:
                if(info.source != null && !info.source.isEmpty()){
                    new VideoInfoButtomDialog(activity,baseVideo,videoInfoBeen,3,LanguageUtil.getString(activity,R.string.activity_videoinfo_exchangesource)).show();
                }
                break;
            case R.id.item_videoinfo_option_more:
            case R.id.item_videoinfo_option_tag:
                if(info.videos != null && !info.videos.isEmpty()){
                    new VideoInfoButtomDialog(activity,baseVideo,videoInfoBeen,1,LanguageUtil.getString(activity,R.string.activity_videoinfo_seleteoption)).show();
                }
                break;
        }
    }
    /**
     * Sets the icon and label together, so both always show the same favourite state.
     */
    public void setIS_Fav(boolean isFav){
        itemVideoinfoButtomAdd.setImageResource(isFav ? R.mipmap.ic_shoucang_yes: R.mipmap.ic_shoucang);
        item_videoinfo_buttom_add_t.setText(LanguageUtil.getString(activity,isFav ? R.string.fragment_favorite_yes: R.string.fragment_favorite));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refarsh){
        // Other pages' refreshes with FLAG 1 are skipped; this page posts FLAG 1 itself after a
        // purchase or favourite. A page whose player was never set up has no try-see view to
        // refresh.
        if(refarsh.FLAG != 1 && videoTryToSeeView != null){
            // Reloads in try-see mode, refreshing data and purchase state without restarting
            // playback.
            httpFlag = 3;
            initData();
        }
    }
    /**
     * 自己的数据变化 刷新数据
     * @param refarsh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefarshVideoInfo refarsh){

        // Saves the watch position of the current chapter first, so switching chapter or source
        // does not lose it. The switch then happens in the callback, with the same conditions as
        // saveHistroy.
        saveHistroy(new SaveHistory() {
            @Override
            public void saveSuccess() {
                onClickOption(refarsh);
            }
        });
    }

    /**
     * Callback that saveHistroy calls once the history is stored, or at once when the user is not
     * logged in.
     */
    interface SaveHistory{
        /**保存成功*/
        void saveSuccess();
    }

    /**
     * 获取评论添加内容
     * @param refarsh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshVideoInfo refarsh){
        // The count is raised here because initComment uses info.total_comment for the title and
        // the adapter. This needs info to be loaded before any comment is posted.
        this.info.total_comment += 1 ;
        initComment(false,null,refarsh.comment);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(IntoTouping into){
        // Does nothing when no help link is configured; otherwise opens it in the in-app web view
        // with the casting-tips title.
        if (TextUtils.isEmpty(HelpLink.getHelpLink(activity))){
            return;
        }
        startActivity(new Intent(activity,WebViewActivity.class).putExtra("url",HelpLink.getHelpLink(activity)).putExtra("title",LanguageUtil.getString(activity,R.string.activity_cast_screen_tips)));
    }

    /**
     * Returns without calling back when there is no video or no selected chapter. Otherwise it
     * saves the chapter locally and then, for a logged-in user, sends the watch log and calls back
     * only if that request succeeds. A logged-out user gets the callback at once.
     */
    final void saveHistroy(SaveHistory save){
        MyToash.Log("http1","saveHistroy");
        if(baseVideo == null){
            return ;
        }
        if(videoChapter == null){
            return ;
        }
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        // source_id is sent only when it is non-zero, as in initData.
        if(baseVideo.source_id  != 0){
            readerParams.putExtraParams("source_id", baseVideo.source_id);
        }
        // The condition tests baseVideo.chapter_id, but the value sent and stored is
        // videoChapter's own id. When chapter_id is 0 the position is not refreshed, and
        // watch_time below carries the last saved value.
        if(baseVideo.chapter_id != 0){
            readerParams.putExtraParams("chapter_id", videoChapter.chapter_id);
            // The player position is in milliseconds and the chapter stores whole seconds, so
            // 95500 becomes 95.
            videoChapter.seekToInAdvance = jzVideo.current_time/1000;
            VideoChapter storedChapter = ObjectBoxUtils.getVideoChapterMovie(videoChapter.chapter_id);
            // Copies the download fields from the stored chapter into this one, so that saving it
            // below does not overwrite the download state with the reply's empty fields.
            if(storedChapter != null){
                videoChapter.video_id = baseVideo.video_id ;
                videoChapter.downStatus = storedChapter.downStatus ;
                videoChapter.resource_local = storedChapter.resource_local ;
                videoChapter.down_progress = storedChapter.down_progress ;
                videoChapter.down_total = storedChapter.down_total ;
                videoChapter.mTaskId = storedChapter.mTaskId ;
            }
            ObjectBoxUtils.addData(videoChapter,VideoChapter.class);
        }
        // Sent on every call, including when no chapter id is set.
        readerParams.putExtraParams("watch_time",videoChapter.seekToInAdvance);
        if(UserUtils.isLogin(activity)){
            HttpUtils.getInstance(activity).sendRequestRequestParams("/user/add-watch-log",readerParams.generateParamsJson(),true,new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String s) {
                    EventBus.getDefault().post(new MainFragmentContinueLookViewRefarsh());
                    if(save != null){
                        save.saveSuccess();
                    }
                }

                @Override
                public void onErrorResponse(String volleyError) {

                }
            });
        }else{
            if(save != null){
                save.saveSuccess();
            }
        }
    }
    /**
     * Pause is recorded only when a playable URL exists; a paused player is kept in IsPauseOut so
     * onRestart does not resume a video the user had paused.
     */
    @Override
    protected void onPause() {
        // The base class runs first. A page without info or without a URL has no playback to pause
        // or record.
        super.onPause();
        if(info == null){
            return;
        }
        if(TextUtils.isEmpty(info.getUrl())){
            return ;
        }
        onPause = true ;
        if(!isFinish){
            // Records whether the user had paused, then pauses the player itself. The ad countdown
            // is paused alongside, so it does not run out in the background.
            if(jzVideo.state != Jzvd.STATE_PAUSE){
                IsPauseOut = false ;
                Jzvd.goOnPlayOnPause();
            }else{
                IsPauseOut = true ;
            }
            if(videoTryToSeeView != null && videoTryToSeeView.IsAdIng  ){
                videoTryToSeeView.countDownTimer.onPause();
            }
        }
        MyToash.Log("http1", "null");
        // History is saved with no callback, also when the activity is finishing.
        saveHistroy(null);
    }

    @Override
    protected void onRestart() {
        // Resumes whatever was running before onPause. A running ad resumes its countdown;
        // otherwise playback resumes only outside try-see time and only if the user had not paused
        // it. The checks above ensure videoTryToSeeView exists here, because initInfo creates it
        // whenever the URL is non-empty.
        super.onRestart();
        if(info == null){
            return;
        }
        if(TextUtils.isEmpty(info.getUrl())){
            return ;
        }
        if(videoTryToSeeView.IsAdIng){
            // The reload path is turned off while an ad is running, so it cannot start the player
            // once the ad has finished.
            MyJzvd.IS_local = false ;
            videoTryToSeeView.countDownTimer.onResume();
        }else {
            if(!videoTryToSeeView.tryToSeeTime){
                /*如果本地播放过就不用加载了*/
                if(!MyJzvd.IS_local){
                    if(!IsPauseOut){
                        Jzvd.goOnPlayOnResume();
                    }
                }else {
                    MyJzvd.IS_local = false ;
                    if(!IsPauseOut){
                        jzVideo.seekToInAdvance = videoChapter.seekToInAdvance*1000;
                        jzVideo.setUp(info.getUrl(), info.getVideo_name()+"   "+info.chapter_title, jzVideo.ScreenFullscreen ? Jzvd.SCREEN_FULLSCREEN : Jzvd.SCREEN_NORMAL);
                        jzVideo.startVideo();
                    }
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Marks the page as playing for other code that reads this static flag; onDestroy clears
        // it.
        MyJzvd.IS_VIDEOINFO_PLAYING = true;
        onPause = false ;
    }
    /*投屏状态的回调*/


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlEvent controlEvent) {
        // Maps the transport state string to CastState: TRANSITIONING, PLAYING and PAUSED_PLAYBACK
        // have their own states, and STOPPED or any unknown string becomes STOPED. An empty or
        // missing state leaves CastState unchanged.
        AVTransportInfo avTransportInfo = controlEvent.getAvtInfo();
        if ((avTransportInfo != null) && (!TextUtils.isEmpty(avTransportInfo.getState()))) {
            if (avTransportInfo.getState().equals("TRANSITIONING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
            } else if (avTransportInfo.getState().equals("PLAYING")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            } else if (avTransportInfo.getState().equals("PAUSED_PLAYBACK")) {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            } else if (avTransportInfo.getState().equals("STOPPED")) {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            } else {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
            }
        }

        // Mute follows the renderer only while casting is not stopped. A volume of 0 counts as
        // muted even if the mute flag is false.
        RenderingControlInfo renderingControlInfo = controlEvent.getRcInfo();
        if (renderingControlInfo != null) {
            if (ControlManager.getInstance().getState() != ControlManager.CastState.STOPED) {
                if (renderingControlInfo.isMute() || renderingControlInfo.getVolume() == 0)
                    ControlManager.getInstance().setMute(true);
                else
                    ControlManager.getInstance().setMute(false);
            }
        }
    }

    /**
     * Acts as a play and pause toggle driven by the shared CastState. STOPED starts a new cast
     * through TRANSITIONING, PAUSED resumes, PLAYING pauses, and TRANSITIONING shows a toast. The
     * isLocalList argument chooses the remote or local item; without a current device it returns
     * silently.
     */
    private void playCastScreen(boolean isLocalList) {
        // 没有设备
        if (DeviceManager.getInstance().getCurrClingDevice() == null) return;
        // 远程列表音频
        if (!isLocalList && ClingManager.getInstance().getRemoteItem() != null) {

            // TRANSITIONING is set before the request, so a second tap during setup reaches the
            // toast branch instead of starting another cast. An error puts the state back to
            // STOPED, so the next tap can try again.
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getRemoteItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        // Registers the screen-cast callback only after the cast has started.
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, "ئۈسكۈنىگە ئۇلانغاندىن كېيىن مەشغۇلات قىلىڭ", Toast.LENGTH_SHORT).show();
            }
            // 本地列表音频
        } else if (isLocalList && ClingManager.getInstance().getLocalItem() != null) {

            // Same state sequence as the remote branch, applied to the local item.
            if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                ControlManager.getInstance().newPlayCast(ClingManager.getInstance().getLocalItem(), new ControlCallback() {
                    @Override
                    public void onSuccess() {
                        ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                        ControlManager.getInstance().initScreenCastCallback();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    }
                });
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
                playCast();
            } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
                pauseCast();
            } else {
                Toast.makeText(activity, "ئۈسكۈنىگە ئۇلانغاندىن كېيىن مەشغۇلات قىلىڭ", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when the chosen list has no item to cast.
            Toast.makeText(activity, "ئېكران قويۇلمىدى", Toast.LENGTH_SHORT).show();
        }

    }


    private void pauseCast() {
        // State changes to PAUSED only on success; a failed pause leaves CastState as PLAYING.
        ControlManager.getInstance().pauseCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void playCast() {
        // State changes to PLAYING only on success; a failed resume leaves CastState as PAUSED.
        ControlManager.getInstance().playCast(new ControlCallback() {
            @Override
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * Callbacks from the player. They route menu requests to dialogs, keep the layout and the
     * try-see overlay in step with fullscreen changes, forward progress and play state, and load
     * the next chapter when playback ends.
     */
    JzvdStdSetInterface jzvdStdSetInterface = new JzvdStdSetInterface() {
        @Override
        public void changeSource() {
            /**
             * 更换站点
             */
            new VideoInfoMenuDialog(VideoInfoLookActivity.this,jzVideo,baseVideo,videoInfoBeen, 2,info.video_name).show();
        }
        @Override
        public void changeOption() {
            new VideoInfoMenuDialog(VideoInfoLookActivity.this,jzVideo,baseVideo,videoInfoBeen, 1,info.video_name).show();
        }
        @Override
        public void setScreenFullscreen(boolean IsFullscreen){
             // Nothing is resized until the try-see view exists, meaning before a playable URL has
             // loaded. The input box's keyboard is hidden in both directions.
             if(videoTryToSeeView != null){
                 if(IsFullscreen){
                     /*UI的变化*/
                     ViewGroup.LayoutParams layoutParams1 = activity_videoinfo_layout.getLayoutParams();
                     // In fullscreen the root layout takes the screen height minus 80dp as its
                     // width and the screen width as its height. For a 1080x2340 screen at 3x
                     // density, that gives 2100 by 1080 pixels.
                     layoutParams1.width =  ScreenSizeUtils.getInstance(activity).getScreenHeight() - ImageUtil.dp2px(activity,80) ;
                     layoutParams1.height =  ScreenSizeUtils.getInstance(activity).getScreenWidth() ;
                     activity_videoinfo_layout.setLayoutParams(layoutParams1);
                     ViewGroup.LayoutParams layoutParams2 = jzVideo.getLayoutParams();
                     layoutParams2.width =  ViewGroup.LayoutParams.MATCH_PARENT ;
                     layoutParams2.height =  ViewGroup.LayoutParams.MATCH_PARENT ;
                     jzVideo.setLayoutParams(layoutParams2);
                 }else{
                     /*UI的变化*/
                     ViewGroup.LayoutParams layoutParams1 = activity_videoinfo_layout.getLayoutParams();
                     layoutParams1.width =  ViewGroup.LayoutParams.MATCH_PARENT ;
                     layoutParams1.height =  ViewGroup.LayoutParams.MATCH_PARENT ;
                     activity_videoinfo_layout.setLayoutParams(layoutParams1);
                     ViewGroup.LayoutParams layoutParams2 = jzVideo.getLayoutParams();
                     layoutParams2.width =  ViewGroup.LayoutParams.MATCH_PARENT  ;
                     layoutParams2.height =  ViewGroup.LayoutParams.MATCH_PARENT  ;
                     jzVideo.setLayoutParams(layoutParams2);
                 }
                 videoTryToSeeView.chengUi(IsFullscreen);
                 Input.getInstance().hindInput(itemVideoinfoButtomEdit,activity);
             }
        }
        /*去投屏*/
        @Override
        public void set() {
            // In fullscreen the cast request goes to the in-player menu. Otherwise a device picker
            // fragment opens, unless the video is still in its probation (try-see) state.
            if(jzVideo.ScreenFullscreen){
                new VideoInfoMenuDialog(VideoInfoLookActivity.this,jzVideo,baseVideo,videoInfoBeen,0,info.video_name).show();
            }else{
                // probation 1 blocks casting with a message that a purchase is needed.
                boolean IsVIP = (videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1) ;
                //视频已经在试看
                if(IsVIP){
                    MyToash.ToashError(activity, R.string.activity_videoinfo_touping_needbuy);
                }else {
                    // The fragment is created once and shown again on later requests.
                    if(dialogFragment == null){
                        dialogFragment = new VideoFindDeviceDialogFragment();
                    }
                    dialogFragment.show(getSupportFragmentManager(),"VideoFindDeviceDialogFragment");
                    dialogFragment.setOnCheckDevice(() -> {

                        // Picking a device sets the remote item from the current info and starts
                        // the cast from the stopped state through playCastScreen.
                        ClingManager.getInstance().setRemoteItem(new RemoteItem(info.getVideo_name(), info.getPlay_video_id(), "", 0, "", "1920x1080", info.getUrl()));
                        playCastScreen(false);
                        dialogFragment.dismiss();
                    });
                }
            }
        }
        @Override
        public void progrssTime(long current_time) {
            // Reads videoTryToSeeView without a null check, so this callback assumes the overlay
            // exists whenever progress is reported.
            videoTryToSeeView.setCurrentTime((int) current_time);
        }

        @Override
        public void onStatePlaying() {
            if(videoTryToSeeView != null){
                // The onPause flag lets the overlay tell a state change caused by leaving the page
                // from one caused by the user.
                videoTryToSeeView.onStatePlaying(true,onPause);
            }
        }

        @Override
        public void jzvdUiINVISIBLE(boolean IsShow) {
            if(videoTryToSeeView != null){
                videoTryToSeeView.jzvdUiINVISIBLE(IsShow);
            }
        }

        @Override
        public void onStatePause() {
            if(videoTryToSeeView != null){
                videoTryToSeeView.onStatePlaying(false,onPause);
            }
        }

        @Override
        public void onStatePreparingPlaying() {

        }
        /*自动下一集*/
        @Override
        public void onStateAutoComplete() {
            // A next_chapter of 0 means there is none, so playback stays ended. Otherwise the page
            // fully reloads with that chapter under flag 0.
            if(baseVideo.next_chapter != 0){
                httpFlag = 0 ;
                baseVideo.chapter_id = baseVideo.next_chapter;
                initData();
            }
        }
    };
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to the player, which decides whether to leave
        // fullscreen or go back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jzVideo.backPress2() ;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Set before super.finish() so that the onPause which follows skips pausing the player.
        isFinish = true ;
        super.finish();
    }
    /**
     * Opens the cast device menu from outside the player callbacks, with the same probation check
     * and cast start as the callback's set(). The dialog is reused after it is first created, and
     * the device listener is set again on each call.
     */
    public void setDeviceDialog() {
        boolean IsVIP = (videoInfoBeen.purchase_info != null && videoInfoBeen.purchase_info.probation == 1) ;
        //视频已经在试看
        if(IsVIP){
            Toast.makeText(activity, R.string.activity_videoinfo_touping_needbuy, Toast.LENGTH_SHORT).show();
        }else {
            if(deviceDialog == null) deviceDialog = new VideoInfoMenuDialog((VideoInfoLookActivity) activity, 3,"");
            deviceDialog.show();
            deviceDialog.setOnCheckDeviceListener(() ->
            {
                ClingManager.getInstance().setRemoteItem(new RemoteItem(info.getVideo_name(), info.getPlay_video_id(), "", 0, "", "1920x1080", info.getUrl()));
                playCastScreen(false);
                deviceDialog.dismiss();
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that its share flows can complete.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyJzvd.IS_VIDEOINFO_PLAYING = false ;
        // Releases the shared players and cancels the try-see timer, so neither keeps running
        // after the page is gone.
        Jzvd.releaseAllVideos();
        if(videoTryToSeeView != null){
            videoTryToSeeView.cancleCountDownTimer();
        }
    }
}
