/*
 * Shows a paged list of movie tickets for one status, filled from the server. initView builds the
 * list and adapter once, and initData posts the status and current page with responseListener.
 * initInfo parses each page, replaces or extends the rows and toggles the empty message. refarsh
 * restarts from page one.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.CouponBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.adapter.PublicVideoListAdapter;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of My movie tickets: status 0 the unused tickets, 1 the videos bought with tickets
 * (a tap opens the video). Pages of "/coupon/list".
 */
public class MovieTicketFragment extends BaseFragment {
    SCRecyclerView public_recycleview;
    LinearLayout fragment_option_noresult;
    TextView fragment_option_noresult_text;
    /**
     * Set through the constructor; the no-argument constructor leaves it 0, the unused tickets.
     */
    private int status;
    private List<BaseVideo> list;
    private PublicVideoListAdapter adapter;

    public MovieTicketFragment() {
    }

    public MovieTicketFragment(int status) {
        this.status = status;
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
        setupRecyclerView(public_recycleview, 1, 0);
        list = new ArrayList<>();
        // Style 11 of PublicVideoListAdapter. The adapter reads this same list object, so later
        // changes to it show after notifyDataSetChanged.
        adapter = new PublicVideoListAdapter(activity, 11, list, new SCOnItemClickListener<BaseVideo>() {
            @Override
            public void OnItemClickListener(int position, int index, BaseVideo video) {
            }

            // PublicVideoListAdapter reports row taps here. Unused tickets have no video.
            @Override
            public void OnItemLongClickListener(int position, int index, BaseVideo video) {
                if (video.video_id != 0) {
                    startActivity(new Intent(activity, VideoInfoLookActivity.class).putExtra("baseVideo", video));
                }
            }
        });
        public_recycleview.setAdapter(adapter, true);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("status", status);
        // page is an inherited field. It is sent here as a number, while PublicSecondaryFragment
        // sends it as text.
        readerParams.putExtraParams("page_num", page);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/coupon/list", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String response) {
        CouponBean couponBean = gson.fromJson(response, CouponBean.class);
        // A first page replaces the rows and turns loading more back on, since an earlier last
        // page may have switched it off.
        if (page == 1) {
            list.clear();
            public_recycleview.setLoadingMoreEnabled(true);
        }
        list.addAll(couponBean.list);
        adapter.notifyDataSetChanged();
        // Example: current_page 3 of total_page 3 stops further loads, while 2 of 3 leaves them on
        // so page 3 can follow.
        if (couponBean.current_page >= couponBean.total_page) {
            public_recycleview.setLoadingMoreEnabled(false);
        }
        // The empty message shows only when no page has added a row, so an empty later page keeps
        // the earlier rows visible.
        if (list.isEmpty()) {
            fragment_option_noresult.setVisibility(View.VISIBLE);
            fragment_option_noresult_text.setText(LanguageUtil.getString(activity, R.string.no_date_category));
        } else {
            fragment_option_noresult.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from the first page; does nothing before the view exists.
     */
    public void refarsh() {
        if (activity == null) {
            return;
        }
        // Resetting page first makes initData ask for page 1 and makes initInfo clear the old
        // rows.
        page = 1;
        initData();
    }
}
