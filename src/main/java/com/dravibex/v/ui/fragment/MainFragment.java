/*
 * Shows one channel's home page: a recycler list whose header holds a banner and a grid of entry
 * tiles. initView builds the header, both backing lists and their adapters; initData sends
 * channel_id to "/video/index"; initInfo parses the JSON result and refills those same lists in
 * place so the adapters see the new data. Grid taps are ignored if too close together and are
 * routed to a screen picked by the tag's action. channel_id is kept across re-creation through the
 * saved state, and an EventBus event refreshes the continue-look view.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.eventbus.MainFragmentContinueLookViewRefarsh;
import com.dravibex.v.model.BaseLabelBean;
import com.dravibex.v.model.MainItemMobel;
import com.dravibex.v.model.MainTags;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.ActorListActivity;
import com.dravibex.v.ui.activity.BaseOptionActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.adapter.BannerBottomItemAdapter;
import com.dravibex.v.ui.adapter.FragmentMainAdapter;
import com.dravibex.v.ui.view.AdaptionGridViewNoMargin;
import com.dravibex.v.ui.view.banner.ConvenientBanner;
import com.dravibex.v.ui.view.jzvideo.MainFragmentContinueLookView;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * Created lazily by initInfo, so it stays null until a result with king_kong entries arrives
     * while the user is logged in.
     */
    MainFragmentContinueLookView continueLookView;
    /**
     * Backs fragmentMainAdapter by reference, so it is cleared and filled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List<BaseLabelBean> list;
    /**
     * Backs bottomItemAdapter and is also indexed by grid click position, so its order must match
     * what the grid shows.
     */
    private List<MainTags> mainTags;
    private FragmentMainAdapter fragmentMainAdapter;
    private BannerBottomItemAdapter bottomItemAdapter;
    @BindView(R.id.public_recycleview)
    SCRecyclerView mPublicRecycleview;

    public  String channel_id;
    public MainFragment() {

    }

    public MainFragment(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Android re-creates fragments through the empty constructor, so without this channel_id would
     * be lost after re-creation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("channel_id",channel_id);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a non-null saved value replaces channel_id, so a fragment built with the
        // one-argument constructor keeps its id on first creation.
        if(savedInstanceState!=null){
            String channel = savedInstanceState.getString("channel_id");
            if(channel!=null){
               channel_id=channel;
            }
        }
    }

    @BindView(R.id.public_recycleview_layout_LAYOUT)
    LinearLayout public_recycleview_layout_LAYOUT;

    @Override
    public int initContentView() {
        useEventBus=true;
        return R.layout.public_recycleview;
    }


    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("channel_id",channel_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/index",
                readerParams.generateParamsJson(),true,
                responseListener);
    }

    /**
     * Relies on initView having run first: list, mainTags, viewHolder and both adapters must be
     * non-null. An empty result leaves the page as it was.
     */
    @Override
    public void initInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            // Clearing both lists first keeps a repeated response from duplicating entries.
            list.clear();
            mainTags.clear();
            MainItemMobel mainBaseHttpModelChild = gson.fromJson(result, MainItemMobel.class);

            if (mainBaseHttpModelChild.getBanner() == null
                    || mainBaseHttpModelChild.getBanner().isEmpty()) {

                viewHolder.mStoreBannerMale.setVisibility(View.GONE);

            } else {

                viewHolder.mStoreBannerMale.setVisibility(View.VISIBLE);
                ConvenientBanner.initBanner(activity, mainBaseHttpModelChild.getBanner(), viewHolder.mStoreBannerMale, 5000, 1);
            }


            // king_kong takes precedence; tags are used only when king_kong is null or empty, and
            // the adapter flag is set to 1 for tags and 0 for king_kong.
            if (mainBaseHttpModelChild.king_kong == null || mainBaseHttpModelChild.king_kong.isEmpty()) {
                if( mainBaseHttpModelChild.tags!=null&& !mainBaseHttpModelChild.tags.isEmpty()){
                    bottomItemAdapter.setFlag(1);
                    // One column per entry puts all tiles in a single row, e.g. 4 tags give 4
                    // columns.
                    viewHolder.mStoreEntranceGridMale.setNumColumns(mainBaseHttpModelChild.tags.size());

                    mainTags.addAll(mainBaseHttpModelChild.tags);
                    bottomItemAdapter.notifyDataSetChanged();
                }

            } else {

                viewHolder.mStoreEntranceGridMale.setNumColumns(mainBaseHttpModelChild.king_kong.size());

                mainTags.addAll(mainBaseHttpModelChild.king_kong);
                bottomItemAdapter.setFlag(0);
                bottomItemAdapter.notifyDataSetChanged();
                // The view appears only for a logged-in user whose "continue_look_close"
                // preference is true, and that preference defaults to true when unset. Once
                // created it is refreshed instead of being built again.
                if(UserUtils.isLogin(activity)&& ShareUitls.getBoolean(activity, "continue_look_close",true)){
                    if(continueLookView==null){
                        // The cast requires the fragment's root view to be a FrameLayout; any
                        // other root type throws ClassCastException.
                        continueLookView=new MainFragmentContinueLookView(activity,(FrameLayout)contentView,fragmentMainAdapter);
                    }else {
                        continueLookView.refarsh();
                    }

                }


            }

            list.addAll(mainBaseHttpModelChild.label);
            fragmentMainAdapter.NotifyDataSetChanged();
            // Load-more stays off after every refresh, because one response supplies the whole
            // page.
            mPublicRecycleview.setLoadingMoreEnabled(false);
        }


    }

    private ViewHolder viewHolder;

    /**
     * Order matters: viewHolder must exist before the banner is sized, the lists before the
     * adapters that wrap them, and the adapters before initListener.
     */
    @Override
    public void initView() {
        View headView = LayoutInflater.from(activity).inflate(R.layout.fragment_main_head, null);
        viewHolder = new ViewHolder(headView);

        list = new ArrayList<>();
        mainTags = new ArrayList<>();
        setupRecyclerView(mPublicRecycleview, 1, 0);
        mPublicRecycleview.setLoadingMoreEnabled(false);


        mPublicRecycleview.addHeaderView(headView);

        int screenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        ViewGroup.LayoutParams layoutParams = viewHolder.mStoreBannerMale.getLayoutParams();
        layoutParams.width = screenWidth;
        // Gives the banner a 7:4 width-to-height shape with integer division, e.g. width 1080
        // gives height 4320 / 7 = 617.
        layoutParams.height = screenWidth * 4 / 7;
        viewHolder.mStoreBannerMale.setLayoutParams(layoutParams);

        fragmentMainAdapter = new FragmentMainAdapter(list, activity,channel_id);
        mPublicRecycleview.setAdapter(fragmentMainAdapter);

        bottomItemAdapter = new BannerBottomItemAdapter(activity, 0, mainTags);
        viewHolder.mStoreEntranceGridMale.setAdapter(bottomItemAdapter);

        initListener();
    }






    /**
     * Holds the header's banner and entry grid; ButterKnife fills both fields in the constructor
     * and throws if either id is missing.
     */
    class ViewHolder {
        @BindView(R.id.store_banner_male)
        ConvenientBanner mStoreBannerMale;


        @BindView(R.id.store_entrance_grid_male)
        AdaptionGridViewNoMargin mStoreEntranceGridMale;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private void initListener() {

        viewHolder.mStoreEntranceGridMale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                long currentTime = System.currentTimeMillis();

                // ignore repeated clicks within 800 ms
                if (currentTime - lastUpdateTime <= 800) return;

                // lastUpdateTime moves forward only on an accepted click, so the 800 ms window is
                // counted from the last click that was acted on.
                lastUpdateTime = currentTime;

                Intent intent = new Intent();
                // The position maps straight into mainTags because that list is the grid adapter's
                // data.
                MainTags mainTag = mainTags.get(position);
                String action = mainTag.action;
                // A tag without an action opens PublicActivity with OPTION 0, using its name as
                // the title and its search value as the filter.
                if(action==null) {
                    intent.setClass(activity, PublicActivity.class);
                    intent.putExtra("title",mainTag.name);
                    intent.putExtra("OPTION",0);
                    intent.putExtra("SearchFiledValue",(Serializable)mainTag.search);
                }else {
                    // An action that matches no case leaves the intent with no target class.
                    switch (action){
                        case "history":
//                            历史
                            intent.setClass(activity, PublicActivity.class);
                            intent.putExtra("OPTION",7);
                            intent.putExtra("title", mainTag.getTitle());
                            intent.putExtra("rightTitle", LanguageUtil.getString(activity, R.string.acitivty_right_bianji));
                            break;
                        case "vip":
                            intent.setClass(activity, BaseOptionActivity.class);
                            intent.putExtra("OPTION",21);
                            intent.putExtra("title", mainTag.getTitle());
                            break;
                        case "video":
//                            筛选
                            intent.putExtra("OPTION",0);
                            intent.setClass(activity, PublicActivity.class);
                            intent.putExtra("title", mainTag.getTitle());
                            intent.putExtra("SearchFiledValue",(Serializable)mainTag.search);
                            break;
                        case "actor":
                            intent.setClass(activity, ActorListActivity.class);
                            break;
                        case "rank":
//                            排行榜
                            intent.setClass(activity, BaseOptionActivity.class);
                            intent.putExtra("OPTION", 16);
                            intent.putExtra("rightTitle", LanguageUtil.getString(activity, R.string.weeks_rank));
                            intent.putExtra("title", mainTag.getTitle());
                            break;
                    }
                }

                // Any exception from startActivity is caught and dropped, so a launch that fails
                // leaves the user on this page with no message.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }




            }
        });
    }

    /**
     * Delivered on the main thread; until initInfo has created continueLookView the event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  refresh(MainFragmentContinueLookViewRefarsh mainFragmentContinueLookViewRefarsh){
        if(continueLookView!=null) {
            continueLookView.refarsh();
        }
    }
}
