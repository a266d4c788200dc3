/*
 * Shows the user's invited friends page by page. initData posts page_num to /user/invite-list, and
 * initInfo writes the total count into the header text and appends the page to friends, which
 * GoodFriendAdapter displays. itemIndex counts the rows loaded so far, so each later page is
 * inserted after them.
 */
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
    /**
     * Rows shown by the adapter; cleared and refilled on page 1 and appended to on later pages.
     */
    List<GoodFriendBean.GoodFriendListBean> friends;
    @BindView(R.id.fragment_good_friend_total)
    TextView fragmentGoodFriendTotal;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;

    @Override
    public void initData() {
        // Asks for the page that the base class counter says.
        readerParams.putExtraParams("page_num", page);
        // Uses the readerParams held by the base class instead of creating one, so it must already
        // exist.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/invite-list", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String response) {
        GoodFriendBean goodFriendBean = gson.fromJson(response, GoodFriendBean.class);
        // total_count is inserted into the activity_promote_friend format string.
        fragmentGoodFriendTotal.setText(String.format(LanguageUtil.getString(activity, R.string.activity_promote_friend), "" + goodFriendBean.total_count));
        int currentPage = goodFriendBean.current_page;
        pageItemCount = goodFriendBean.list.size();
        // An empty or out-of-range first page hides the list and shows the empty view; a later one
        // keeps the rows already shown.
        if (currentPage <= goodFriendBean.total_page && pageItemCount != 0) {
            if (page == 1) {
                friends.clear();
                friends.addAll(goodFriendBean.list);
                itemIndex = 0;
                goodFriendAdapter.notifyDataSetChanged();
            } else {
                friends.addAll(goodFriendBean.list);
                // The new rows follow the itemIndex rows loaded before.
                goodFriendAdapter.notifyItemRangeInserted(itemIndex, pageItemCount);
            }
            // For example, page 1 with 20 rows sets itemIndex to 20, and page 2 with 20 more
            // inserts at 20 and brings it to 40.
            itemIndex += pageItemCount;
        } else if (page == 1) {
            publicRecycleview.setVisibility(View.GONE);
            fragment_option_noresult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        setupRecyclerView(publicRecycleview, 1, 0);
        friends = new ArrayList<>();
        // The adapter holds friends itself, so the in-place changes in initInfo are what it
        // displays.
        goodFriendAdapter = new GoodFriendAdapter(friends, activity);
        publicRecycleview.setAdapter(goodFriendAdapter);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_good_friend;
    }


}
