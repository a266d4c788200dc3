/*
 * Shows one paged list of videos for a rank, topic, VIP channel or search tab, or a fixed list
 * handed in. The constructor used decides the request path, the id and whether a keyword goes
 * along. initData sends these with the page, and initInfo replaces or appends rows and toggles the
 * empty message. refarshSerachResult and setPeriod_id change the query later and restart at page
 * 1. Without a path no request is ever made and loading more stays off.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.eventbus.RefreashSearchBean;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoList;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.PublicVideoListAdapter;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged video list of a tab (or a fixed list), shown in PublicVideoListAdapter style optionType:
 * 16 rank, 17 topic, 19 search hot words, 20 search result, 21 VIP zone.
 */
public class PublicSecondaryFragment extends BaseFragment {

    SCRecyclerView public_recycleview;
    LinearLayout fragment_option_noresult;
    TextView fragment_option_noresult_text;
    /**
     * Null for the fixed-list and no-argument constructors; initData then returns at once.
     */
    private String path;
    private int optionType;
    /**
     * rank_id for 16, topic_id for 17, channel_id otherwise.
     */
    private String id;
    /**
     * Set only by the search constructor and by refarshSerachResult.
     */
    private String keyword;
    /**
     * Set only through setPeriod_id.
     */
    private String period_id;
    /**
     * The no-argument constructor leaves this null until initView makes an empty one. The
     * fixed-list constructor keeps the caller's list object itself, so the adapter shows its rows
     * directly.
     */
    private List<BaseVideo> list;
    private PublicVideoListAdapter publicVideoListAdapter;

    public PublicSecondaryFragment() {
    }

    /**
     * A list from the server: "/video/vip" (channel_id), "/rank/list" (rank_id, 16) or
     * "/topic/videos" (topic_id, 17).
     */
    public PublicSecondaryFragment(String path, int optionType, String id) {
        this.path = path;
        this.optionType = optionType;
        this.id = id;
        list = new ArrayList<>();
    }

    /**
     * "/search/result" of one channel tab for the keyword.
     */
    public PublicSecondaryFragment(String path, int optionType, String channelId, String keyword) {
        this(path, optionType, channelId);
        this.keyword = keyword;
    }

    /**
     * A fixed list (search hot words): a tap searches the video's name.
     */
    public PublicSecondaryFragment(int optionType, List<BaseVideo> list) {
        this.optionType = optionType;
        this.list = list;
    }

    public void refarshSerachResult(String path, int optionType, String channelId, String keyword) {
        this.path = path;
        this.optionType = optionType;
        this.id = channelId;
        this.keyword = keyword;
        reload();
    }

    public void cleanSerachResult() {
        // Only the rows are removed; path and keyword stay, so a later reload asks the same query
        // again. Before initView the adapter is null and only the list is emptied.
        list.clear();
        if (publicVideoListAdapter != null) {
            publicVideoListAdapter.notifyDataSetChanged();
        }
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
        reload();
    }

    // Before the view exists there is nothing to reload: initData runs with the new values then.
    private void reload() {
        if (activity != null) {
            page = 1;
            initData();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.public_recycleview;
    }

    @Override
    public void initView() {
        public_recycleview = contentView.findViewById(R.id.public_recycleview);
        fragment_option_noresult = contentView.findViewById(R.id.fragment_option_noresult);
        fragment_option_noresult_text = contentView.findViewById(R.id.fragment_option_noresult_text);
        fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.no_date_category));
        setupRecyclerView(public_recycleview, 1, 0);
        // Covers the no-argument constructor, which sets no list.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the hot-words style reacts to a tap: it posts the video name on the default
        // EventBus as a new search. The other styles pass no listener.
        if (optionType == 19) {
            publicVideoListAdapter = new PublicVideoListAdapter(activity, optionType, list, new SCOnItemClickListener<BaseVideo>() {
                @Override
                public void OnItemClickListener(int position, int index, BaseVideo video) {
                    EventBus.getDefault().post(new RefreashSearchBean(video.getVideo_name()));
                }

                @Override
                public void OnItemLongClickListener(int position, int index, BaseVideo video) {
                }
            });
        } else {
            publicVideoListAdapter = new PublicVideoListAdapter(activity, optionType, list);
        }
        // A fixed list is complete, so no further pages are offered.
        if (path == null) {
            public_recycleview.setLoadingMoreEnabled(false);
        }
        public_recycleview.setAdapter(publicVideoListAdapter);
    }

    @Override
    public void initData() {
        if (path == null) {
            return;
        }
        readerParams = new ReaderParams(activity);
        // Example: optionType 16 sends id as rank_id, 17 sends it as topic_id, and 20 or 21 send
        // it as channel_id.
        readerParams.putExtraParams(optionType == 16 ? "rank_id" : optionType == 17 ? "topic_id" : "channel_id", id);
        readerParams.putExtraParams("keyword", keyword);
        readerParams.putExtraParams("period_id", period_id);
        // The page goes as text, for example "2".
        readerParams.putExtraParams("page_num", page + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams(path, readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        VideoList videoList = gson.fromJson(response, VideoList.class);
        // A first page replaces the rows and turns loading more back on for the new query.
        if (page == 1) {
            list.clear();
            public_recycleview.setLoadingMoreEnabled(true);
        }
        list.addAll(videoList.list);
        // Loading more stops once the server reports the last page, for example current_page 2 of
        // total_page 2.
        if (videoList.current_page >= videoList.total_page) {
            public_recycleview.setLoadingMoreEnabled(false);
        }
        publicVideoListAdapter.notifyDataSetChanged();
        fragment_option_noresult.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
