/*
 * Shows a filterable, paged list of videos. Filter choices are kept in map as field-to-value
 * pairs. initData posts them with the page number to /video/filter, and initInfo turns each
 * response into list rows and, on page 1, into the filter rows inside temphead. Picking a filter
 * writes to map and reloads from page 1, while BackPress clears all filters once. The map survives
 * recreation through onSaveInstanceState and onCreate. A fragment built from preset values hides
 * its own header and leaves out the type parameter.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.CategoryItem;
import com.dravibex.v.model.CategoryMap;
import com.dravibex.v.model.SearchFiledValue;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.BaseOptionActivity;
import com.dravibex.v.ui.adapter.PublicVideoListAdapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.view.ClassifyLayout;
import com.dravibex.v.ui.view.MyRadioButton;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_img)
    View fragment_option_noresult_img;
    @BindView(R.id.fragment_category_head)
    View fragment_category_head;
    @BindView(R.id.fragment_main_head_heigth)
    View fragment_main_head_heigth;
    @BindView(R.id.public_recycleview_layout_LAYOUT)
    View public_recycleview_layout;
    private PublicVideoListAdapter publicVideoListAdapter;
    private List<BaseVideo> list;
    public int widthRight;
    private LayoutInflater layoutInflater;
    private LinearLayout temphead;
    /**
     * True when the next page-1 response must rebuild the filter rows; it starts true so that the
     * first response builds them.
     */
    private boolean isRefarshHead = true;
    private int LoadingListener = 0;
    /**
     * The no-argument constructor sets this to 1, and the list constructor leaves it at 0; only 1
     * adds type=1 to the request.
     */
    public int homeCategory;
    /**
     * Current filters, field to value; null until a constructor, onCreate or initView creates it.
     */
    private Map<String, String> map;
    public boolean FromActivity;

    public CategoryFragment() {
        homeCategory = 1;
    }

    /**
     * Set once BackPress has cleared the filters and reset whenever a filter is picked, so back
     * clears filters at most once per new selection.
     */
    boolean filterCleared;

    /**
     * Returns true when it used the back press to clear a non-empty filter map and reload page 1
     * with the header rebuilt. It returns false otherwise, for example on a second press with no
     * new selection.
     */
    public boolean BackPress() {
        if (!filterCleared && map != null && !map.isEmpty()) {
            map.clear();
            isRefarshHead = true;
            page = 1;
            initData();
            filterCleared = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int initContentView() {
        NoHandleNoResult = true;
        return R.layout.fragment_category;
    }

    @Override
    public void initData() {
        // A new ReaderParams on each call carries only the current map, the optional type and
        // page_num. The map must already be non-null here.
        readerParams = new ReaderParams(activity);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            readerParams.putExtraParams(entry.getKey(), entry.getValue());
        }
        if (homeCategory == 1) {
            readerParams.putExtraParams("type", "1");
        }
        readerParams.putExtraParams("page_num", page + "");
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/filter", readerParams.generateParamsJson(),
                true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        CategoryItem categoryItem = gson.fromJson(response, CategoryItem.class);
        int currentPage = categoryItem.current_page;
        pageItemCount = categoryItem.list.size();
        // Page 1 turns loading-more back on, because the last page of an earlier query may have
        // turned it off, and drops the old rows.
        if (page == 1) {
            public_recycleview.setLoadingMoreEnabled(true);
            list.clear();
            if (isRefarshHead) {
                isRefarshHead = false;
                temphead.removeAllViews();
                ClassifyLayout.Builder builder = new ClassifyLayout.Builder();
                // The listener uses checkedId both as the child index in group and as the option
                // index in searchBox.list, so the two must line up.
                builder.setMap(map).setContext(activity).setTemphead(temphead).setOncheckListener((group,
                                                                                                   checkedId
                        , searchBox) -> {
                    filterCleared = false;
                    // changing the channel rebuilds the filter header
                    if (((MyRadioButton) group.getChildAt(checkedId)).getField().equals("channel_id")) {
                        isRefarshHead = true;
                    }
                    // Picking an option overwrites any earlier value for the same field, then
                    // reloads from page 1.
                    map.put(searchBox.field, searchBox.list.get(checkedId).value);
                    page = 1;
                    LoadingListener = 0;
                    initData();
                }).setData(categoryItem).create();
            }
            if (pageItemCount == 0) {
                fragment_option_noresult.setVisibility(View.VISIBLE);
                // Centers the empty-result image in the space below the filter rows. Example: 3
                // search boxes give headHeight = 120dp; with a 2000px screen, recycler top 200px and
                // 86dp at 3x (258px), top = (2000 - 360 - 200 - 258) / 2 = 591px.
                int headHeight = ImageUtil.dp2px(activity, 40) * categoryItem.search_box.size();
                int recyclerTop = public_recycleview.getTop();
                int top = (ScreenSizeUtils.getInstance(activity).getScreenHeight() - (headHeight + recyclerTop) -
                        ImageUtil.dp2px(activity, (56 + 10 + 20))) / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment_option_noresult_img
                        .getLayoutParams();
                // Continuing the example above, topMargin = 360 + 591 - 300 (100dp) = 651px.
                layoutParams.topMargin = headHeight + top - ImageUtil.dp2px(activity, (20 + 80));
                fragment_option_noresult_img.setLayoutParams(layoutParams);
            } else {
                fragment_option_noresult.setVisibility(View.GONE);
            }
        }
        list.addAll(categoryItem.list);
        // Loading more is turned off once current_page reaches total_page; an empty list leaves it
        // on.
        if (!list.isEmpty() && currentPage >= categoryItem.total_page) {
            public_recycleview.setLoadingMoreEnabled(false);
        }
        publicVideoListAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // The map may already be set by the list constructor or restored in onCreate, so it is
        // created only when still null.
        if (map == null) {
            map = new HashMap<>();
        }

        // A fragment built from an activity hides its own header; otherwise the spacer above the
        // list is set to 10dp.
        if (FromActivity) {
            fragment_category_head.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = fragment_main_head_heigth.getLayoutParams();
            layoutParams.height = ImageUtil.dp2px(activity, 10);
            fragment_main_head_heigth.setLayoutParams(layoutParams);
        }
        setupRecyclerViewWithMargin(public_recycleview, true, 1, 3);
        // temphead is added once as a header view; initInfo only empties and refills it.
        temphead = new LinearLayout(activity);
        temphead.setOrientation(LinearLayout.VERTICAL);
        list = new ArrayList<>();
        layoutInflater = LayoutInflater.from(activity);
        public_recycleview.addHeaderView(temphead);
        publicVideoListAdapter = new PublicVideoListAdapter(true, activity, 1, list);
        public_recycleview.setAdapter(publicVideoListAdapter, true);
        if (map == null) {
            map = new HashMap<>();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring only while map is still null keeps any values already given by the list
        // constructor.
        if (this.map == null) {
            if (savedInstanceState != null) {
                CategoryMap categoryMap = (CategoryMap) savedInstanceState.getSerializable("categoryMap");
                Map<String, String> map = categoryMap.map;
                if (map != null) {
                    this.map = map;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map is wrapped in CategoryMap because the Bundle stores it as a Serializable.
        outState.putSerializable("categoryMap", new CategoryMap(map));
    }

    /**
     * Copies each preset field and value into map, and a later duplicate field replaces an earlier
     * one. A null or empty list leaves map for initView to create. homeCategory is not set here,
     * so it stays 0.
     */
    public CategoryFragment(List<SearchFiledValue> searchFiledValues) {
        if (searchFiledValues != null) {
            if (!searchFiledValues.isEmpty()) {
                this.map = new HashMap<>();
                for (SearchFiledValue searchFiledValue : searchFiledValues) {
                    this.map.put(searchFiledValue.field, searchFiledValue.value);
                }
            }
        }
        FromActivity = true;
    }

    @OnClick(R.id.fragment_store_top_serach)
    public void onViewClicked() {
        // Ignores taps within 800ms of the previous one, measured against lastUpdateTime from the
        // base class; otherwise it opens BaseOptionActivity with OPTION 19.
        long curTime = System.currentTimeMillis();
        if (curTime - lastUpdateTime <= 800L) {
            return;
        }
        lastUpdateTime = curTime;
        Intent intent = new Intent();
        intent.setClass(activity, BaseOptionActivity.class);
        intent.putExtra("OPTION", 19);
        startActivity(intent);
    }
}
