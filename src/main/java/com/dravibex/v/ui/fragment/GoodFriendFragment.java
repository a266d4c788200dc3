package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.model.GoodFriendBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.ui.adapter.GoodFriendAdapter;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodFriendFragment extends BaseFragment {


    @BindView(R.id.item_promote_title)
    TextView itemPromoteTitle;
    @BindView(R.id.item_promote_time)
    TextView itemPromoteTime;
    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;
    private GoodFriendAdapter goodFriendAdapter;
    List<GoodFriendBean.GoodFriendListBean> friends;
    @BindView(R.id.fragment_good_friend_total)
    TextView fragmentGoodFriendTotal;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;

    @Override
    public void initData() {
        // Sends no page number, so every response is treated as whichever page the base class
        // counter says.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/invite-list", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String string) {
        GoodFriendBean goodFriendBean = gson.fromJson(string, GoodFriendBean.class);
        fragmentGoodFriendTotal.setText(String.format(LanguageUtil.getString(activity, R.string.activity_promote_friend), "" + goodFriendBean.total_count));
        int pageall = goodFriendBean.current_page;
        columnCount = goodFriendBean.list.size();
        // An empty or out-of-range page hides the list and shows the empty view even when earlier
        // pages were already shown.
        if (pageall <= goodFriendBean.total_page && columnCount != 0) {
            if (page == 1) {
                friends.clear();
                friends.addAll(goodFriendBean.list);
                // itemIndex counts the rows loaded so far; page 1 resets it before adding this
                // page's count.
                itemIndex = 0;
                goodFriendAdapter.notifyDataSetChanged();
            } else {
                friends.addAll(goodFriendBean.list);
                // Only one insert is announced for a whole page of new rows.
                goodFriendAdapter.notifyItemInserted(itemIndex + 1);
            }
            itemIndex += columnCount;
        } else {
            publicRecycleview.setVisibility(View.GONE);
            fragment_option_noresult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        setupRecyclerView(publicRecycleview, 1, 0);
        friends = new ArrayList<>();
        goodFriendAdapter = new GoodFriendAdapter(friends, activity);
        publicRecycleview.setAdapter(goodFriendAdapter);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_good_friend;
    }


}
