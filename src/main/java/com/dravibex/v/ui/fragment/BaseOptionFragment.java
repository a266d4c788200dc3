/*
 * Shows one per-user list in a single paged SCRecyclerView, chosen by the OPTION code given to the
 * constructor. initView maps OPTION to a request path in tag, inflates any header, and picks
 * HistoryAdapter for option 7 or BaseOptionAdapter for the rest. initData posts the request with
 * the current page where the option is paged. initInfo parses a reply into that option's bean,
 * clears the rows on the first page, appends later pages, turns load-more off at the last page and
 * toggles the empty-state views. EventBus refresh events reset page to 1 and reload, and two inner
 * holders bind the task-center and points headers and handle their clicks.
 */
package com.dravibex.v.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.eventbus.RefreashTaskCemter;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.eventbus.RefreshShoucan;
import com.dravibex.v.model.BaseAd;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.FavoriteBean;
import com.dravibex.v.model.GoldHistoryBean;
import com.dravibex.v.model.ISMaxCountBeen;
import com.dravibex.v.model.MessageBean;
import com.dravibex.v.model.MyOrderBean;
import com.dravibex.v.model.PublicPage;
import com.dravibex.v.model.ScoreBean;
import com.dravibex.v.model.TaskCenterBean;
import com.dravibex.v.model.UserCommentBean;
import com.dravibex.v.model.VideoHistory;
import com.dravibex.v.model.VideoHistoryBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.BaseOptionAdapter;
import com.dravibex.v.ui.adapter.HistoryAdapter;
import com.dravibex.v.ui.adapter.TaskCenterHeadAdapter;
import com.dravibex.v.ui.adapter.TaskCenterHeadListAdapter;
import com.dravibex.v.ui.dialog.GetDialog;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//OPTION: 7 观看历史 11 评论 12 收藏 14 消息 15 积分 18 订单 22 任务中心 24 提现记录

public class BaseOptionFragment extends BaseFragment {

    /**
     * Selects the list; initView, initData, initInfo, errorInfo and the refresh handlers all
     * branch on it.
     */
    public int OPTION;
    @BindView(R.id.public_recycleview)
    public SCRecyclerView publicRecycleview;
    @BindView(R.id.fragment_option_noresult)
    public LinearLayout fragmentOptionNoresult;
    /**
     * Adapter for every option except 7; initInfo changes list and then notifies this adapter.
     */
    public BaseOptionAdapter baseOptionAdapter;
    public HistoryAdapter historyAdapter;
    /**
     * Rows for all options except 7; created in initView and cleared when a first page arrives.
     */
    public List<ISMaxCountBeen> list ;
    /**
     * Sign-in days shown in the task-center header; replaced on each task reply.
     */
    public List<TaskCenterBean.TaskSingList> headList ;
    /**
     * Created only for option 7 and null otherwise; initInfo's final empty check relies on that
     * null to choose which list to test.
     */
    public List<BaseVideo> videoHistoryBeanList;
    public TaskCenterHeadAdapter taskCenterHeadAdapter;
    public ScoreViewHolder scoreViewHolder;
    @BindView(R.id.activity_recycleview_layout)
    FrameLayout activity_recycleview_layout;
    @BindView(R.id.fragment_option_noresult_try)
    TextView fragment_option_noresult_try;

    /**
     * Set only by the four-argument constructor; the empty-state code hides it when there are no
     * rows and shows it otherwise.
     */
    RelativeLayout contentLayout;//内容布局  隐藏状态还是显示
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragmentOptionNoresultText;

    /**
     * Paging bean from the last parsed reply.
     */
    PublicPage pageInfo;
    /**
     * Signed days minus one, handed to the sign-in day adapter.
     */
    private int total;
    /**
     * Task rules text from the last task reply, shown by TaskViewHolder's rule click.
     */
    private String rules;
    /**
     * Points rule text from the last points reply, shown by ScoreViewHolder's rule click.
     */
    private String score_rule;
    private String desc;
    private TaskViewHolder taskViewHolder;
    /**
     * Handed unchanged to whichever adapter initView creates.
     */
    TextView editText,manageText;

    /**
     * With this constructor the two text views and contentLayout stay null.
     */
    public BaseOptionFragment(int OPTION){
        this.OPTION = OPTION;
    }

    //错误
    @Override
    public void errorInfo(String data) {
        super.errorInfo(data);
        // Only a failed first page changes the empty state; a failure on a later page keeps the
        // rows already shown.
        if (page==1){
            // The points list keeps its header, so only the header's no-result text is toggled
            // instead of the whole empty view.
            if (OPTION == 15) {
                if (list.isEmpty()) {
                    scoreViewHolder.activity_noresult_tv.setVisibility(View.VISIBLE);
                    scoreViewHolder.activity_noresult_tv.setText(LanguageUtil.getString(activity, R.string.activity_noScore));
                } else {
                    scoreViewHolder.activity_noresult_tv.setVisibility(View.GONE);
                }
            } else {
                fragmentOptionNoresult.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int initContentView() {
        // Set before the layout is returned so the @Subscribe refresh methods below take part in
        // EventBus delivery.
        useEventBus = true;
        return R.layout.public_recycleview;
    }

    @Override
    public void initData() {
            // initData sends nothing until initView has set tag; watch history is requested only
            // when logged in, every other option always.
            if (tag!=null&&(OPTION!=7||UserUtils.isLogin(activity))){
                readerParams = new ReaderParams(activity);
                // Options 7, 11, 12 and 15 send page_num; 24 adds a page_size of 20; 22, 14, 16
                // and any other code send no paging fields.
                switch (OPTION) {
                    case 22:
                        break;
                    case 7:
                        //普通翻页
                    case 11:
                    case 12:
                        // Option 7 falls through to here, so history pages the same way as
                        // comments and favourites.
                        readerParams.putExtraParams("page_num", page + "");
                        break;
                    case 24:
                        readerParams.putExtraParams("page_num", page + "");
                        readerParams.putExtraParams("page_size", 20);
                        break;
                    case 15:
                        readerParams.putExtraParams("page_num", page + "");
                        break;
                    case 14:
                        break;
                    case 16:
                        break;
                    default:
                        break;
                }
                // The same readerParams is later reused by the sign-in request in TaskViewHolder.
                HttpUtils.getInstance(activity).sendRequestRequestParams(tag, readerParams.generateParamsJson(), true, responseListener);
            }
    }

    @Override
    public void initInfo(String data) {
        if (OPTION == 7) {//观看历史
            VideoHistory videoHistory = gson.fromJson(data, VideoHistory.class);
            pageInfo = videoHistory;
            // Item count of the page just received, kept before any filtering.
            pageItemCount = videoHistory.list.size();
            historyAdapter.total_count = videoHistory.total_count;
            // Rows are taken only when the page lies within total_page and is not empty; otherwise
            // the list is left as it was.
            if (videoHistory.current_page <= videoHistory.total_page && videoHistory.list.size() != 0) {
                // History resets on the server's current_page, while the other options test the
                // local page counter.
                if (videoHistory.current_page==1){
                    // Held at -1 while more pages remain and set to the last row index once the
                    // last page arrives.
                    historyAdapter.NoLinePosition=-1;
                    publicRecycleview.setLoadingMoreEnabled(true);
                    videoHistoryBeanList.clear();
                }
                // Each VideoHistoryBean groups videos under one date; the loop flattens them and
                // copies that date onto every video so each flat row still carries it.
                for (VideoHistoryBean bean : videoHistory.list) {
                    for (BaseVideo video : bean.list) {
                        video.data = bean.date;
                        videoHistoryBeanList.add(video);
                        // With select-all on, new rows join checkedBookList so freshly loaded
                        // videos also count as selected.
                        if (historyAdapter.AllChoose)
                        historyAdapter.checkedBookList.add(video);
                    }
                }
            }
            // Using >= also stops load-more when a reply runs past the last page; e.g. page 2 of 2
            // with 35 rows loaded sets NoLinePosition to 34 and disables load-more.
            if (videoHistory.current_page>=videoHistory.total_page){
                historyAdapter.NoLinePosition=videoHistoryBeanList.size()-1;
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            // The first page calls the adapter's own NotifyDataSetChanged, later pages the
            // standard notify.
            if (page == 1) {
                historyAdapter.NotifyDataSetChanged();
            } else {
                historyAdapter.notifyDataSetChanged();
            }
            // Refreshes the adapter's buttons after the selection grew by this page.
            if (historyAdapter.AllChoose){
                historyAdapter.refreshBtn(false);
            }
        } else if (OPTION == 12) {//收藏 全选，管理，批量删除的针对对象 是 checkedBookList
            FavoriteBean bean = gson.fromJson(data, FavoriteBean.class);
            pageInfo = bean;
            pageItemCount = bean.list.size();
            baseOptionAdapter.total_count = bean.total_count;
            // Same paging rules as history, but reset on the local page counter.
            if (bean.current_page <= bean.total_page && bean.list.size() != 0) {
                if (page == 1) {
                    baseOptionAdapter.NoLinePosition=-1;
                    publicRecycleview.setLoadingMoreEnabled(true);
                    list.clear();
                }
                list.addAll(bean.list);
                // Select-all extends the selection to each newly loaded page before refreshing the
                // buttons.
                if (baseOptionAdapter.AllChoose){
                    baseOptionAdapter.checkedBookList.addAll(bean.list);
                    baseOptionAdapter.refreshBtn(12,false);
                }
            }
            if (bean.current_page>=bean.total_page){
                baseOptionAdapter.NoLinePosition=list.size()-1;
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        } else if (OPTION == 11) {//评论
            UserCommentBean bean = gson.fromJson(data, UserCommentBean.class);
            pageInfo = bean;
            pageItemCount = bean.list.size();
            // Comments carry no total_count, so only rows and paging change here.
            if (bean.current_page <= bean.total_page && bean.list.size() != 0) {
                if (page == 1) {
                    baseOptionAdapter.NoLinePosition=-1;
                    publicRecycleview.setLoadingMoreEnabled(true);
                    list.clear();
                }
                list.addAll(bean.list);
            }
            if (bean.current_page>=bean.total_page){
                baseOptionAdapter.NoLinePosition=list.size()-1;
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        } else if (OPTION == 14) {//消息
            MessageBean bean = gson.fromJson(data, MessageBean.class);
            pageInfo = bean;
            pageItemCount = bean.list.size();
            // Messages do not use NoLinePosition; only load-more is toggled.
            if (bean.current_page <= bean.total_page && bean.list.size() != 0) {
                if (page == 1) {
                    list.clear();
                    publicRecycleview.setLoadingMoreEnabled(true);
                }
                list.addAll(bean.list);
            }
            if (bean.current_page>=bean.total_page){
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        } else if (OPTION == 15) {
            ScoreBean scoreBean = gson.fromJson(data, ScoreBean.class);
            pageInfo = scoreBean ;
            // Kept for the rule dialog in ScoreViewHolder.onClick.
            this.score_rule = scoreBean.score_rule;
            // The three totals are written even when the page has no rows.
            if (scoreViewHolder!=null) {
                scoreViewHolder.itemTodayGoldTv.setText(scoreBean.today_score + "");
                scoreViewHolder.itemHeadTotalGoldTv.setText(scoreBean.total_score + "");
                scoreViewHolder.itemHeadGoldTv.setText(scoreBean.current_score + "");
            }
            pageItemCount = scoreBean.list.size();
            if (scoreBean.current_page <= scoreBean.total_page && scoreBean.list.size() != 0) {
                if (page == 1) {
                    list.clear();
                    baseOptionAdapter.NoLinePosition=-1;
                    publicRecycleview.setLoadingMoreEnabled(true);
                }
                list.addAll(scoreBean.list);
            }
            if (scoreBean.current_page>=scoreBean.total_page){
                baseOptionAdapter.NoLinePosition=list.size()-1;
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        } else if (OPTION == 22) {
            // The task center is not paged: every reply replaces the whole menu and sign-in list.
            list.clear();
            TaskCenterBean taskCenterBean = gson.fromJson(data, TaskCenterBean.class);
            BaseAd advert = taskCenterBean.advert;
            // An ad is placed in the header only when the reply carries one with a non-zero
            // ad_type.
            if (advert!=null&&advert.ad_type!=0)
                advert.setAd(activity, taskViewHolder.list_ad_view_layout, 8);
            // E.g. sign_days 3 gives total 2, which the sign-in day adapter receives together with
            // headList.
            total = taskCenterBean.sign_info.sign_days-1;
            taskViewHolder.headSingInteger.setText(taskCenterBean.info.score + "");
            rules = taskCenterBean.info.rules;
            headList.clear();
            headList.addAll(taskCenterBean.sign_info.sign_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            TaskCenterHeadListAdapter taskCenterHeadListAdapter = new TaskCenterHeadListAdapter(activity, headList, total);
            taskViewHolder.activityTaskCenterRcy.setAdapter(taskCenterHeadListAdapter);
            list.addAll(taskCenterBean.task_menu);
            baseOptionAdapter.notifyDataSetChanged();
            if (taskCenterBean.sign_info.sign_status == 0) {
                //未签到
                taskViewHolder.headSingLayout.setText(LanguageUtil.getString(activity, R.string.fragment_sing));
            } else {
                //已签到
                taskViewHolder.headSingLayout.setText(LanguageUtil.getString(activity, R.string.fragment_yising));
            }
        } else if (OPTION == 18) {
            //订单
            MyOrderBean myOrder = gson.fromJson(data, MyOrderBean.class);
            // Orders follow the paging rules of messages, without NoLinePosition.
            pageInfo = myOrder ;
            pageItemCount = myOrder.list.size();
            if (myOrder.current_page <= myOrder.total_page && myOrder.list.size() != 0) {
                if (page == 1) {
                    list.clear();
                    publicRecycleview.setLoadingMoreEnabled(true);
                }
                list.addAll(myOrder.list);
            }
            if (myOrder.current_page>=myOrder.total_page){
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        } else if (OPTION == 24) {
            // Withdrawal records page the same way as orders.
            GoldHistoryBean goldHistoryBean = gson.fromJson(data, GoldHistoryBean.class);
            pageItemCount = goldHistoryBean.list.size();
            if (goldHistoryBean.current_page <= goldHistoryBean.total_page && goldHistoryBean.list.size() != 0) {
                if (page == 1) {
                    list.clear();
                    publicRecycleview.setLoadingMoreEnabled(true);
                }
                list.addAll(goldHistoryBean.list);
            }
            if (goldHistoryBean.current_page>=goldHistoryBean.total_page){
                publicRecycleview.setLoadingMoreEnabled(false);
            }
            baseOptionAdapter.notifyDataSetChanged();
        }
        // Runs after every option branch so the empty state always matches the rows now held.
        if (OPTION == 15) {
            if (list.isEmpty()) {
                scoreViewHolder.activity_noresult_tv.setVisibility(View.VISIBLE);
                scoreViewHolder.activity_noresult_tv.setText(LanguageUtil.getString(activity, R.string.activity_noScore));
            } else {
                scoreViewHolder.activity_noresult_tv.setVisibility(View.GONE);
            }
        } else {
            // videoHistoryBeanList is non-null only for option 7, so this tests history rows there
            // and the shared list elsewhere; when empty the list and content give way to the
            // no-result view.
            if (videoHistoryBeanList!=null?videoHistoryBeanList.isEmpty():list.isEmpty()) {
                publicRecycleview.setVisibility(View.GONE);
                fragmentOptionNoresult.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }else {
                contentLayout.setVisibility(View.VISIBLE);
                publicRecycleview.setVisibility(View.VISIBLE);
                fragmentOptionNoresult.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreashTaskCemter refreashTaskCemter) {
        // Only events with refreshTaskcenter set reload; page is left as it is because the task
        // request sends no page number.
        if (refreashTaskCemter.refreshTaskcenter) {
            initData();
        }
    }
    @OnClick(R.id.fragment_option_noresult_try)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fragment_option_noresult_try:
                // Ignores a tap within 800 ms of the last accepted one; taps at 1000 and 1500 ms
                // open login once, and a third at 1900 ms is accepted again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastUpdateTime > 800) {
                    lastUpdateTime = currentTime;
                    LoginUtils.goToLogin(activity);
                }
                break;
        }

    }

    /**
     * Must run before initData, since it creates the lists and sets tag, without which initData
     * sends nothing.
     */
    @Override
    public void initView() {
        headList = new ArrayList<>();
        list = new ArrayList<>();
        setupRecyclerView(publicRecycleview, 1, 0);
        switch (OPTION) {
            case 7:
                tag = "/user/watch-log";
                videoHistoryBeanList = new ArrayList<>();
                // Logged out, the empty view shows a bordered login button in place of the list;
                // refresh(RefreshMine) later hides it again.
                if (UserUtils.isLogin(activity)) {
                    fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_watchHistory));
                } else {
                    fragment_option_noresult_try.setBackground(MyShape.setMyshape(activity, ImageUtil.dp2px(activity, 3), ImageUtil.dp2px(activity, 3), ImageUtil.dp2px(activity, 3), ImageUtil.dp2px(activity, 3), 1, ContextCompat.getColor(activity, R.color.maincolor), 0));
                    fragment_option_noresult_try.setPadding(ImageUtil.dp2px(activity, 20), ImageUtil.dp2px(activity, 6), ImageUtil.dp2px(activity, 20), ImageUtil.dp2px(activity, 6));
                    fragmentOptionNoresult.setVisibility(View.VISIBLE);
                    fragment_option_noresult_try.setText(LanguageUtil.getString(activity, R.string.LoginActivity_login));
                    contentLayout.setVisibility(View.GONE);
                    fragment_option_noresult_try.setVisibility(View.VISIBLE);
                    fragment_option_noresult_try.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
                    fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_watchHistory_no_login));
                }
                break;
            case 12:
                fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_shoucang));
                tag = "/user/fav-list";
                break;
            case 14:
                fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_notice));
                activity_recycleview_layout.setBackground(null);
                publicRecycleview.setBackground(null);
                tag = "/user/message";
                break;
            case 11:
                fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_comment));
                tag = "/user/comment";
                break;
            case 22:
                // The task center loads in one reply, so load-more is turned off from the start.
                publicRecycleview.setLoadingMoreEnabled(false);
                View headLayout = LayoutInflater.from(activity).inflate(R.layout.activity_taskcenter_head, null);
                taskViewHolder = new TaskViewHolder(headLayout);
                // The header's inner layout is stretched to the full screen width.
                ViewGroup.LayoutParams layoutParams = taskViewHolder.activity_taskcenter_head_layout.getLayoutParams();
                layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                taskViewHolder.activity_taskcenter_head_layout.setLayoutParams(layoutParams);
                // Title text is the localized format filled with the currency unit.
                taskViewHolder.activity_taskcenter_title.setText(String.format(LanguageUtil.getString(activity, R.string.activity_myInteger), Constant.getCurrencyUnit(activity)));
                publicRecycleview.addHeaderView(headLayout);
                tag = "/task/center";
                taskViewHolder.headSingLayout.setBackground(MyShape.setMyshape(40, ContextCompat.getColor(activity, R.color.rank_4)));
                break;
            case 15:
                tag = "/user/score";
                View scoreHeadView = LayoutInflater.from(activity).inflate(R.layout.item_my_integer_head, null);
                publicRecycleview.addHeaderView(scoreHeadView);
                scoreViewHolder = new ScoreViewHolder(scoreHeadView);
                // The cast requires this layout's parent to be a LinearLayout; it gets 10 dp side
                // margins.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) scoreViewHolder.itemHeadIntegerLayout.getLayoutParams();
                param.leftMargin = ImageUtil.dp2px(activity, 10);
                param.rightMargin = ImageUtil.dp2px(activity, 10);
                scoreViewHolder.itemHeadIntegerLayout.setLayoutParams(param);
                scoreViewHolder.itemHeadIntegerLayout.setBackgroundResource(R.mipmap.my_sorce_bg);
                scoreViewHolder.item_today_socre_title.setText(LanguageUtil.getString(activity, R.string.activity_today_socre) + " " + Constant.getCurrencyUnit(activity));
                scoreViewHolder.item_total_socre_title.setText(String.format(LanguageUtil.getString(activity, R.string.activity_total_socre), Constant.getCurrencyUnit(activity)));
                scoreViewHolder.item_socre_details.setText(String.format(LanguageUtil.getString(activity, R.string.activity_jifenmingxi), Constant.getCurrencyUnit(activity)));
                scoreViewHolder.item_socre_rule.setText(String.format(LanguageUtil.getString(activity, R.string.activity_jifenguize), Constant.getCurrencyUnit(activity)));
                scoreViewHolder.item_socre_title.setText(Constant.getCurrencyUnit(activity));
                break;
            case 24:
                View head = LayoutInflater.from(activity).inflate(R.layout.item_list_head, null);
                publicRecycleview.addHeaderView(head);
                tag = "/user/extract-record";
                break;
            case 18:
                fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_order));
                tag = "/user/order-list";
                break;
        }
        // Option 7 shows videoHistoryBeanList through HistoryAdapter; all others show list through
        // BaseOptionAdapter.
        if (OPTION !=7){
            baseOptionAdapter = new BaseOptionAdapter(list, activity, OPTION,editText,manageText);
            publicRecycleview.setAdapter(baseOptionAdapter,true);
        }else {
            historyAdapter = new HistoryAdapter(videoHistoryBeanList,activity,editText,manageText);
            publicRecycleview.setAdapter(historyAdapter,true);
        }

        // The list is still empty here, so the points header shows its no-result text until the
        // first reply arrives.
        if (OPTION == 15) {
            if (list.isEmpty()) {
                scoreViewHolder.activity_noresult_tv.setVisibility(View.VISIBLE);
                scoreViewHolder.activity_noresult_tv.setText(LanguageUtil.getString(activity, R.string.activity_noScore));
            } else {
                scoreViewHolder.activity_noresult_tv.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Stores the two text views that go to the adapters and the content layout that the
     * empty-state code toggles.
     */
    public BaseOptionFragment(int OPTION,TextView manageText,TextView editText,RelativeLayout contentLayout){
        this.OPTION = OPTION;
        this.editText=manageText;
        this.manageText=editText;
        this.contentLayout = contentLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {
        // Reloads from the first page, so initInfo clears the old rows before adding new ones.
        page = 1;
        // For history this drops the logged-out prompt and shows the content again before
        // reloading.
        if (OPTION == 7){
            fragmentOptionNoresultText.setText(LanguageUtil.getString(activity, R.string.no_data_watchHistory));
            fragment_option_noresult_try.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        initData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshShoucan shoucan) {
        // Every option except history reloads from the first page.
        if (OPTION != 7) {
            page = 1;
            initData();
        }
    }

    /**
     * Binds the task-center header views and handles the sign and rule clicks.
     */
    class TaskViewHolder {
        @BindView(R.id.head_sing_integer)
        TextView headSingInteger;
        @BindView(R.id.head_task_guide)
        ImageView headTaskGuide;
        @BindView(R.id.head_sing_layout)
        TextView headSingLayout;
        @BindView(R.id.activity_taskCenter_rcy)
        GridView activityTaskCenterRcy;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout list_ad_view_layout;
        @BindView(R.id.activity_taskcenter_title)
        TextView activity_taskcenter_title;
        @BindView(R.id.activity_taskcenter_head_layout)
        View activity_taskcenter_head_layout;

        TaskViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.head_sing_layout, R.id.item_head_integer_rule})
        public void onClick(View view) {
            // The sign request reuses readerParams from the last initData; on success the award
            // goes to a dialog and RefreshMine is posted, which reloads this fragment through
            // refresh(RefreshMine).
            switch (view.getId()) {
                case R.id.head_sing_layout:
                    httpUtils.sendRequestRequestParams("/user/sign", readerParams.generateParamsJson(), false, new HttpUtils.ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A reply without award throws JSONException, which is caught and
                                // printed, so neither the dialog nor the refresh happens.
                                String award = jsonObject.getString("award");
                                new GetDialog().SingPopwindow(activity, award);
                                EventBus.getDefault().post(new RefreshMine());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {

                        }
                    });
                    break;
                case R.id.item_head_integer_rule:
                    // Shows rules from the last task reply; before any reply it is still null.
                    new GetDialog().MovieTicketDialog(activity, LanguageUtil.getString(activity, R.string.renwushuoming), rules);
                    break;
            }
        }


    }

    /**
     * Binds the points header views and opens the points rule dialog.
     */
    class ScoreViewHolder {

        @BindView(R.id.item_head_gold_tv)
        TextView itemHeadGoldTv;
        @BindView(R.id.item_today_gold_tv)
        TextView itemTodayGoldTv;
        @BindView(R.id.item_head_total_gold_tv)
        TextView itemHeadTotalGoldTv;
        @BindView(R.id.item_head_integer_rule)
        LinearLayout itemHeadIntegerRule;
        @BindView(R.id.item_head_integer_layout)
        RelativeLayout itemHeadIntegerLayout;
        @BindView(R.id.activity_noresult_tv)
        TextView activity_noresult_tv;
        @BindView(R.id.item_socre_title)
        TextView item_socre_title;
        @BindView(R.id.item_today_socre_title)
        TextView item_today_socre_title;
        @BindView(R.id.item_total_socre_title)
        TextView item_total_socre_title;
        @BindView(R.id.item_socre_rule)
        TextView item_socre_rule;
        @BindView(R.id.item_socre_details)
        TextView item_socre_details;

        ScoreViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.item_head_integer_rule)
        public void onClick(View view) {


            // Shows score_rule from the last points reply, with the title formatted with the
            // currency unit.
            if (view.getId() == R.id.item_head_integer_rule) {
                new GetDialog().MovieTicketDialog(activity, String.format(LanguageUtil.getString(activity, R.string.jifenshuoming), Constant.getCurrencyUnit(activity)), score_rule);
            }
        }
    }
}
