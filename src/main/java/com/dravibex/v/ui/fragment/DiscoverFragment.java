/*
 * Lists the topics of one channel page by page. initData posts channel_id and page_num to
 * /topic/list, and initInfo merges the TopicList response into list, which DiscoverAdapter shows.
 * A tap on a row opens that topic in PublicActivity. channel_id comes from the constructor or,
 * after recreation, from the saved state.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.model.Topic;
import com.dravibex.v.model.TopicList;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.adapter.DiscoverAdapter;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {


    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    /**
     * Null when the fragment is built through the no-argument constructor, until onCreate restores
     * a saved value.
     */
    private String channel_id;
    private DiscoverAdapter discoverAdapter;
    public List<Topic> list;

    /**
     * Does not set page; in this class only the no-argument constructor sets it to 1.
     */
    public DiscoverFragment(String channel_id) {
        this.channel_id = channel_id;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("channel_id", channel_id);
        readerParams.putExtraParams("page_num", page + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/topic/list", readerParams.generateParamsJson(),
                true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        TopicList topicList = gson.fromJson(response, TopicList.class);
        int currentPage = topicList.current_page;
        pageItemCount = topicList.list.size();
        // Page 1 replaces the list; a later page changes it only when non-empty and within
        // total_page, other responses leave the list as it was and only refresh the empty state.
        if ((currentPage <= topicList.total_page && pageItemCount != 0) || page == 1) {
            if (page == 1) {
                list.clear();
                public_recycleview.setLoadingMoreEnabled(true);
            }
            list.addAll(topicList.list);
        }
        discoverAdapter.notifyDataSetChanged();
        // The empty view depends on the whole list, not the last page, so an empty later page
        // keeps earlier rows visible.
        if (list.isEmpty()) {
            fragment_option_noresult.setVisibility(View.VISIBLE);
            fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.no_date_category));
        } else {
            // Turned off only when rows exist. For example, with total_page 3, a response with
            // current_page 2 leaves loading-more on, and one with current_page 3 turns it off.
            if (currentPage >= topicList.total_page) {
                public_recycleview.setLoadingMoreEnabled(false);
            }
            fragment_option_noresult.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setupRecyclerView(public_recycleview, 1, 0);
        list = new ArrayList<>();
        discoverAdapter = new DiscoverAdapter(activity, list, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int index, Object item) {
                // Taps within 800ms of the previous one, measured against lastUpdateTime, are
                // ignored.
                long curTime = System.currentTimeMillis();
                if (curTime - lastUpdateTime <= 800L) {
                    return;
                }
                lastUpdateTime = curTime;
                // index is looked up in list, so the adapter must report data
                // positions there, not header-adjusted ones.
                Topic topic = list.get(index);
                Intent intent = new Intent();
                intent.setClass(activity, PublicActivity.class);
                intent.putExtra("title", topic.getTopic_name());
                // topic_id is sent as a String extra, with OPTION set to 17.
                intent.putExtra("topic_id", topic.getTopic_id() + "");
                intent.putExtra("OPTION", 17);
                activity.startActivity(intent);
            }

            // Long presses do nothing.
            @Override
            public void OnItemLongClickListener(int position, int index, Object item) {

            }

        });
        // The adapter shares list, so initInfo's changes appear after notifyDataSetChanged.
        public_recycleview.setAdapter(discoverAdapter, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved channel id replaces the constructor value only when one is present.
        if (savedInstanceState != null) {
            String channel = savedInstanceState.getString("channel_id");
            if (channel != null) {
                channel_id = channel;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("channel_id", channel_id);
    }

    /**
     * Sets the first page to 1; channel_id stays null here.
     */
    public DiscoverFragment() {
        page = 1;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_discover;
    }
}
