/*
 * Shows the user's personal center as a header view attached to a recycler view; the header holds
 * the avatar, nickname, VIP state, task center entry, a tab grid and a menu list. initView builds
 * the header, its holder and both adapters, and initData posts a request to /user/center. initInfo
 * parses the JSON reply and rebuilds the menu list, the tab grid and the user texts; the menu is
 * made of server task items, then an optional advert, then the locally defined entries. A
 * RefreshMine event on the main thread repeats the request. Clicks on the list, the grid and the
 * header rows all share lastUpdateTime, so one tap blocks the others for 800 ms.
 */
package com.dravibex.v.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.AppIntent;
import com.dravibex.v.model.MineModel;
import com.dravibex.v.model.TaskCenterListBean;
import com.dravibex.v.model.UserInfoItem;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.UserInfoActivity;
import com.dravibex.v.ui.adapter.MineListAdapter;
import com.dravibex.v.ui.adapter.MineTabAdapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.MyListView;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.LogJsonUtils;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    private ViewHolder viewHolder;
    /**
     * initInfo clears and refills this same list object rather than replacing it, then notifies
     * mineListAdapter, which was built from it.
     */
    private List<MineModel> mineModels;
    /**
     * Local menu entries filled by MineModel.addMineLocalList; initInfo appends them after the
     * server items and reads index 0, so this list must not be empty.
     */
    private List<MineModel> mineModelsLocal;
    /**
     * Tab grid data; mineTabAdapter is built from this list object, so it is refilled in place.
     */
    private List<AppIntent> tab_bar;
    private MineListAdapter mineListAdapter;//列表
    private MineTabAdapter mineTabAdapter;
    private String token = "";

    /**
     * Creates all three lists, so it must run before the adapters and listeners that use them,
     * which initView ensures. The returned list starts with the local entries only, so the menu
     * shows them before any reply arrives.
     */
    private List<MineModel> getMineModelList() {
        mineModelsLocal = new ArrayList<MineModel>();
        mineModels = new ArrayList<MineModel>();
        tab_bar = new ArrayList<AppIntent>();
        MineModel.addMineLocalList(activity, mineModelsLocal);
        mineModels.clear();
        mineModels.addAll(mineModelsLocal);
        return mineModels;
    }

    private void initListener() {
        viewHolder.mine_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 避免快速点击
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a tap at 1000 ms is accepted and sets lastUpdateTime; a tap at 1700 ms
                // is dropped (700 ≤ 800); a tap at 1801 ms goes through.
                if (currentTimeMillis - lastUpdateTime <= 800) return;
                lastUpdateTime = currentTimeMillis;
                // position indexes mineModels, the list given to the adapter, so the order built
                // in initInfo decides which item a tap hits.
                MineModel mineModel = mineModels.get(position);
                //判断是否需要登录
                if (mineModel.needLogin) {
                    // For items that need login, a false result from LoginUtils.goToLogin ends the
                    // click.
                    if (!LoginUtils.goToLogin(activity)) {
                        return;
                    }
                }

                /**本地的有intent就直接跳转，否则走任务中心*/
                if (mineModel.isonLine || mineModels.get(position).intent == null) {
                    String action = mineModel.action;
                    if (mineModel.action != null)
                        new TaskCenterListBean(action).taskCenter(activity);
                } else {//点击跳转到其他活动
                    startActivity(mineModels.get(position).intent);
                }
            }
        });

    }

    @Override
    public int initContentView() {
        useEventBus = true;//使用框架
        return R.layout.public_recycleview;
    }

    @Override
    public void initData() {
        // A new ReaderParams is built on every call because refreshData re-enters here; the reply
        // goes to responseListener.
        readerParams = new ReaderParams(activity);
        httpUtils = HttpUtils.getInstance(activity);
        httpUtils.sendRequestRequestParams("/user/center", readerParams.generateParamsJson(), true, responseListener);
    }


    private UserInfoItem userInfoItem;

    @Override
    @SuppressLint("SetTextI18n")
    public void initInfo(String response) {
        LogJsonUtils.printJson(response, "ddd===");
        // An empty reply leaves the previous lists and texts in place.
        if (TextUtils.isEmpty(response)) return;
        userInfoItem = gson.fromJson(response, UserInfoItem.class);
        // The list is cleared first so that repeated refreshes do not stack entries; it is then
        // rebuilt as server task items, the advert, and finally the local entries.
        mineModels.clear();
        if (userInfoItem.task_center.list != null && !userInfoItem.task_center.list.isEmpty()) {
            for (MineModel model : userInfoItem.task_center.list) {
                // Server items are marked online, so the click handler runs their action, and they
                // are marked as needing login.
                model.isonLine = true;
                model.needLogin = true;
            }
            mineModels.addAll(userInfoItem.task_center.list);
        }

        // An ad_type of 0 counts as no advert. When an advert row is added, the first local entry
        // loses its top line; without an advert it keeps it.
        if (userInfoItem.advert != null && userInfoItem.advert.ad_type != 0) {
            mineModelsLocal.get(0).isTopLine = false;
            mineModels.add(new MineModel(userInfoItem.advert));
        } else {
            mineModelsLocal.get(0).isTopLine = true;
        }

        // The task center row is hidden unless both the title and the description are non-empty.
        if (userInfoItem.task_center.title.isEmpty() || userInfoItem.task_center.desc.isEmpty()) {
            viewHolder.mine_go_taskcenter_layout.setVisibility(View.GONE);
        } else {
            viewHolder.mine_go_taskcenter_layout.setVisibility(View.VISIBLE);
            viewHolder.mine_go_taskcenter_title.setText(userInfoItem.task_center.title);
            viewHolder.mine_go_taskcenter_right.setText(userInfoItem.task_center.desc);
        }
        if (userInfoItem.vip_info != null) {
            // Index 0 is the VIP title view and index 1 its time view, in the order given to
            // @BindViews.
            viewHolder.fragmentVipTexts.get(0).setText(userInfoItem.vip_info.title);
            viewHolder.fragmentVipTexts.get(1).setText(userInfoItem.vip_info.desc);
        }
        mineModels.addAll(mineModelsLocal);
        // A reply without a uid is treated as logged out, which also wipes the stored token and
        // uid.
        if (userInfoItem.getUid() == null) {
            setNoLoginLayout();
        } else {
            MyGlide.GlideImageHeadNoSize(activity, userInfoItem.getAvatar(), viewHolder.mine_avatar);
            viewHolder.mine_user_texts.get(0).setText(userInfoItem.getNickname());
            viewHolder.mine_user_texts.get(1).setText("ID: " + userInfoItem.getUid());
            token = UserUtils.getToken(activity);

            viewHolder.mine_vip_status.setVisibility(View.VISIBLE);
            // An is_vip value of 1 picks the VIP badge; any other value shows the non-VIP badge.
            if (userInfoItem.getIs_vip() == 1) {
                viewHolder.mine_vip_status.setImageResource(R.mipmap.icon_isvip);
            } else {
                viewHolder.mine_vip_status.setImageResource(R.mipmap.icon_novip);
            }
        }

        if (userInfoItem.tab_bar != null && !userInfoItem.tab_bar.isEmpty()) {
            if (userInfoItem.tab_bar.size() > 2) {
                // More than two tabs get four columns, otherwise two.
                viewHolder.item_head_tab_layout.setNumColumns(4);
            } else {
                // For example, 3 tabs give 4 columns, while 1 or 2 tabs give 2 columns.
                viewHolder.item_head_tab_layout.setNumColumns(2);
            }
            // The list is refilled in place because mineTabAdapter was built from this same list
            // object.
            tab_bar.clear();
            tab_bar.addAll(userInfoItem.tab_bar);
            mineTabAdapter.notifyDataSetChanged();
            // This listener is replaced on each reply; a false result from goToLogin skips the
            // tab's intent.
            viewHolder.item_head_tab_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastUpdateTime <= 800) return;
                    lastUpdateTime = currentTimeMillis;
                    if (LoginUtils.goToLogin(activity)) {
                        // Reads tab_bar, the list that the grid shows.
                        tab_bar.get(position).startIntent(activity);
                    }
                }
            });
        }

        // All content sits in the header, so paging is switched off.
        public_recycleview.setLoadingMoreEnabled(false);
        mineListAdapter.notifyDataSetChanged();
    }


    @Override
    public void initView() {
        setupRecyclerView(public_recycleview, 1, 0);
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_head, null);
        viewHolder = new ViewHolder(view);

        // Fixes the spacer at 10 dp converted to pixels, and the login row at the full screen
        // width.
        ViewGroup.LayoutParams layoutParams = viewHolder.fragment_main_head_heigth.getLayoutParams();
        layoutParams.height = ImageUtil.dp2px(activity, 10);
        viewHolder.fragment_main_head_heigth.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams loginLayoutParams = viewHolder.mine_login_LinearLayout_layout.getLayoutParams();
        loginLayoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        viewHolder.mine_login_LinearLayout_layout.setLayoutParams(loginLayoutParams);

        public_recycleview.addHeaderView(view);
        // The recycler gets a placeholder adapter whose bind callbacks are empty; the visible
        // content is the header added above.
        setAdapterInSelf();
        // getMineModelList runs here, before mineTabAdapter is built, because it is what creates
        // tab_bar.
        mineListAdapter = new MineListAdapter(activity, getMineModelList());
        viewHolder.mine_list.setAdapter(mineListAdapter);

        mineTabAdapter = new MineTabAdapter(activity, tab_bar);
        viewHolder.item_head_tab_layout.setAdapter(mineTabAdapter);

        // The list click listener is set only after mineModels exists, since it reads that list.
        initListener();
    }

    private void setAdapterInSelf() {
        public_recycleview.setAdapter(new BaseRecAdapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public BaseRecViewHolder onCreateHolder() {
                return null;
            }

            @Override
            public void onHolder(BaseRecViewHolder viewHolder, Object item, int position) {

            }
        });
    }


    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        refreshData();
    }

    /**
     * Called for a RefreshMine event delivered on the main thread; it sends the /user/center
     * request again.
     */
    public void refreshData() {
        initData();
    }

    /**
     * Binds the header layout's views by id through ButterKnife.bind, which is carried out by
     * MineFragment$ViewHolder_ViewBinding. As an inner class, it can start activities and update
     * the fragment's lastUpdateTime.
     */
    public class ViewHolder {
        @BindView(R.id.mine_login_LinearLayout)
        LinearLayout mine_login_LinearLayout;
        @BindView(R.id.mine_avatar)
        ImageView mine_avatar;
        @BindView(R.id.mine_user_vip_status_image)
        ImageView mine_vip_status;
        @BindViews({R.id.mine_user_title_tv, R.id.mine_user_des_tv})
        List<TextView> mine_user_texts;//标题和描述
        @BindView(R.id.mine_go_taskcenter_layout)
        View mine_go_taskcenter_layout;//任务中心
        @BindView(R.id.mine_go_taskcenter_title)
        TextView mine_go_taskcenter_title;
        @BindView(R.id.mine_go_taskcenter_right)
        TextView mine_go_taskcenter_right;
        @BindView(R.id.fragment_sing_layout)
        LinearLayout fragment_sing_layout;//签到
        @BindView(R.id.fragment_sing_tv)
        TextView fragment_sing_tv;//签到

        //会员
        @BindViews({R.id.fragment_vip_tv, R.id.fragment_vip_time_tv})
        List<TextView> fragmentVipTexts;//标题和描述

        //tab等标签
        @BindView(R.id.item_head_tab_layout)
        GridView item_head_tab_layout;

        @BindView(R.id.mine_login_LinearLayout_layout)
        View mine_login_LinearLayout_layout;
        @BindView(R.id.fragment_recharge_layout)
        LinearLayout fragment_recharge_layout;

        @BindView(R.id.mine_list)
        MyListView mine_list;

        @BindView(R.id.fragment_main_head_heigth)
        View fragment_main_head_heigth;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.mine_login_LinearLayout,
                R.id.mine_go_taskcenter_layout,
                R.id.fragment_sing_layout,
                R.id.fragment_recharge_layout
        })
        public void onClick(View view) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastUpdateTime <= 800) return;
            lastUpdateTime = currentTimeMillis;
            // Recharge opens without a login check; the other three rows first require goToLogin
            // to return true.
            if (view.getId() == R.id.fragment_recharge_layout) {
                startActivity(new Intent(activity, RechargeActivity.class));
                return;
            }
            if (!LoginUtils.goToLogin(activity)) return;
            //有个任务中心跳转链接
            switch (view.getId()) {
                case R.id.mine_login_LinearLayout:
                    //未登录登录 登录显示个人中心UI
                    startActivity(new Intent(activity, UserInfoActivity.class));
                    break;
                // Sign-in and the task center open the same PublicActivity with OPTION 22 and the
                // task center title; sign-in also adds isSing=true.
                case R.id.fragment_sing_layout:
                    startActivity(new Intent(
                            new Intent(activity, PublicActivity.class).putExtra("OPTION", 22).putExtra("isSing", true)
                                    .putExtra("title", LanguageUtil.getString(activity, R.string.activity_taskcenter))));
                    break;
                case R.id.mine_go_taskcenter_layout:
                    startActivity(new Intent(
                            new Intent(activity, PublicActivity.class).putExtra("OPTION", 22)
                                    .putExtra("title", LanguageUtil.getString(activity, R.string.activity_taskcenter))));
                    break;
            }
        }
    }

    /**
     * Sets the logged-out state: clears the stored token and uid, shows the default avatar with
     * the login prompt and points text, and hides the VIP badge.
     */
    private void setNoLoginLayout() {

        UserUtils.putToken(activity, null);
        UserUtils.putUID(activity, null);

        viewHolder.mine_avatar.setImageResource(R.mipmap.icon_def_head);
        //mine_user_title_tv
        viewHolder.mine_user_texts.get(0).setText(LanguageUtil.getString(activity, R.string.user_login));
        viewHolder.mine_user_texts.get(1).setText(LanguageUtil.getString(activity, R.string.fragment_registerPoints));

        viewHolder.mine_vip_status.setVisibility(View.GONE);

    }

}
