/*
 * Base for fragments that page data into an SCRecyclerView. onCreateView inflates the subclass
 * layout once and hands back that same view on later calls. onViewCreated builds the request
 * helpers, optionally registers with EventBus, starts the no-result layout poll, then calls
 * initView and initData in that order. Pull-to-refresh resets page to 1 and load-more advances it,
 * and both call initData again. Subclasses send requests with responseListener, which passes
 * results to initInfo or errorInfo and then ends whichever indicator the refreshing and
 * loadingMore flags name.
 */
package com.dravibex.v.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.MyGridLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.ScreenSizeUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Set true once onCreateView has returned the view; setUserVisibleHint calls onVisible only
     * after that.
     */
    public boolean isPrepared;
    protected ReaderParams readerParams;
    protected FragmentActivity activity;
    protected HttpUtils httpUtils;
    protected Gson gson;
    /**
     * 1-based page number that initData requests; reset to 1 in onViewCreated and on refresh,
     * raised by load-more and lowered again when a load-more request fails.
     */
    protected int page = 1;
    protected String tag;
    protected View contentView;
    protected int notchHeight;
    protected long lastUpdateTime;
    protected boolean useEventBus;
    protected int countValue;
    protected int rowCount;
    protected int pageItemCount;
    /**
     * Record which gesture the pending request came from, so responseListener ends the matching
     * indicator; refreshing is checked first.
     */
    protected boolean refreshing, loadingMore;
    protected MyContentLinearLayoutManager linearLayoutManager;
    protected GridLayoutManager gridLayoutManager;
    protected int position;
    /**
     * Holds the no-result poll while it is pending; the handler sets it back to null once the
     * margin is applied.
     */
    Handler noResultHandler;
    /**
     * When true, onViewCreated skips the no-result poll.
     */
    public boolean NoHandleNoResult;
    protected int itemIndex;
    /**
     * Forwards clicks and long clicks to onItemClick and onItemLongClick, which do nothing unless
     * a subclass overrides them.
     */
    protected SCOnItemClickListener itemClickListener = new SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int position, int key, Object value) {
            onItemClick(position, key, value);
        }

        @Override
        public void OnItemLongClickListener(int position, int key, Object value) {
            onItemLongClick(position, key, value);
        }
    };
    /**
     * Stored only by setupRecyclerView; while it stays null, responseListener skips the refresh
     * and load-more completion calls.
     */
    private SCRecyclerView recyclerView;

    /**
     * @param orientation 0-HORIZONTAL,1-VERTICAL
     * @param spanCount   0-LinearLayout, otherwise GridLayout span count
     */
    protected void setupRecyclerView(SCRecyclerView recyclerView, int orientation, int spanCount) {
        this.recyclerView = recyclerView;
        if (spanCount == 0) {
            linearLayoutManager = new MyContentLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            gridLayoutManager = new MyGridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Attaching loadingListener links the list's gestures to page and initData.
        recyclerView.setLoadingListener(loadingListener);
    }

    protected SCRecyclerView.LoadingListener loadingListener = new SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {//下拉刷新
            // The subclass hook runs before page and the flags change, and before initData.
            onRefreshReset();
            // Refreshing starts again from page 1, so load-more is switched back on.
            recyclerView.setLoadingMoreEnabled(true);//重新开启加载更多
            refreshing = true;
            page = 1;
            initData();
        }

        @Override
        public void onLoadMore() {//加载更多
            // The page is advanced before the request, so initData reads the next page number; a
            // failed request steps it back.
            page++;
            loadingMore = true;
            initData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView outlives onDestroyView, so a fragment that comes back reuses it; a view can
        // have only one parent, so it is detached from the old container first, and ButterKnife
        // binds only on the first inflate.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            contentView = inflater.inflate(initContentView(), container, false);
            ButterKnife.bind(this, contentView);
        }
        isPrepared = true;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // isPrepared is already true from onCreateView, so this call reaches onVisible.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readerParams.destroy();
        // Unregisters only if registered, which mirrors the guarded registration in onViewCreated.
        if (useEventBus && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated starts the no-result poll again for the kept view
        if (noResultHandler != null) {
            noResultHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        readerParams = new ReaderParams(activity);
        httpUtils = HttpUtils.getInstance(activity);
        gson = HttpUtils.getGson();
        page = 1;
        // useEventBus has to be true before this line runs, or the fragment is never registered.
        if (useEventBus && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Read back from Constant; BaseFullScreenActivity writes it with PUTNotchHeight.
        notchHeight = Constant.GETNotchHeight(activity);
        if (!NoHandleNoResult) {
            final View noResultView = view.findViewById(R.id.fragment_option_noresult_img);
            if (noResultView != null) {
                final View noResultText = view.findViewById(R.id.fragment_option_noresult);
                // Poll until the no-result layout is placed, then center the image vertically on screen
                noResultHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        int[] location = new int[2];
                        noResultText.getLocationOnScreen(location);
                        int locationY = location[1];
                        // A Y of 0 means the text is not placed on screen yet, so the handler
                        // checks again every 100 ms.
                        if (locationY != 0) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noResultView.getLayoutParams();
                            // With a 1920 px screen, 120 dp giving 360 px at 3x density and the
                            // text at Y 300, the margin is (1920 - 360) / 2 - 300 = 480 px.
                            layoutParams.topMargin = (ScreenSizeUtils.getInstance(activity).getScreenHeight() - ImageUtil.dp2px(activity, 120)) / 2 - locationY;
                            noResultView.setLayoutParams(layoutParams);
                            // Clearing the field stops the poll, and onDestroyView then has
                            // nothing to cancel.
                            noResultHandler = null;
                        } else {
                            noResultHandler.sendEmptyMessageDelayed(0, 100);
                        }
                    }
                };
                noResultHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
        // initView runs first so that views and lists exist before initData starts a request.
        initView();
        initData();
        System.out.println("ddd====" + getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before the view exists; isPrepared keeps onVisible from running
        // before then.
        if (isPrepared && isVisibleToUser) {
            onVisible();
        }
    }

    /**
     * Adds 10 dp left and right margins before the normal setup; the cast requires the list's
     * parent to be a LinearLayout, or it throws ClassCastException.
     */
    protected void setupRecyclerViewWithMargin(SCRecyclerView recyclerView, boolean isHor, int orientation, int spanCount) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        int margin = ImageUtil.dp2px(activity, 10);
        linearLayoutParams.leftMargin = margin;
        linearLayoutParams.rightMargin = margin;
        recyclerView.setLayoutParams(linearLayoutParams);
        setupRecyclerView(recyclerView, orientation, spanCount);
    }

    protected void onRefreshReset() {
    }

    /**
     * Layout resource id, inflated only once per fragment instance.
     */
    public abstract int initContentView();

    public abstract void initView();

    protected void onVisible() {
    }

    /**
     * Runs on first view creation, on refresh and on load-more, and reads page to pick which page
     * to request.
     */
    public abstract void initData();

    public abstract void initInfo(String response);

    protected void onItemClick(int position, int key, Object value) {
    }

    public void errorInfo(String error) {
    }

    protected void onItemLongClick(int position, int key, Object value) {
    }

    protected HttpUtils.ResponseListener responseListener = new HttpUtils.ResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // errorInfo runs before the indicator is ended, so the subclass sees the flags still
            // set.
            errorInfo(error);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
                // Undoes the page++ from onLoadMore: if page 3 fails, page goes back to 2, and the
                // next load-more asks for page 3 again.
                page--;
            }
        }

        @Override
        public void onResponse(String response) {
            // initInfo sees the new page before the indicator ends; unlike the error path, page is
            // kept here.
            initInfo(response);
            MyToash.Log("ResponseListener\u7535\u5f71\u63a5\u53e3", response + "  " + page);
            if (refreshing && recyclerView != null) {
                recyclerView.refreshComplete();
                refreshing = false;
            } else if (loadingMore && recyclerView != null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };

}
