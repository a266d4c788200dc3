package com.dravibex.v.ui.view.screcyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views, refresh and load-more callbacks. Header views sit above the
 * adapter's items; the adapter is wrapped so its own positions stay data positions. Load-more
 * fires when a scroll stops at the last row; refresh is started with refresh(). No animations.
 */
public class SCRecyclerView extends RecyclerView {
    /**
     * Header view types are TYPE_HEADER plus the header index. The wrapped adapter's own view
     * types must stay outside TYPE_HEADER to TYPE_HEADER plus header count, or its rows would get
     * header holders.
     */
    private static final int TYPE_HEADER = 10000;
    private List<View> headerViews = new ArrayList<>();
    private HeaderAdapter headerAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    /**
     * True from the start of a refresh or load-more until refreshComplete/loadMoreComplete.
     */
    private boolean loadingData;

    /**
     * Any change of the wrapped adapter redraws the whole list, so partial notifies that do not
     * match the data (one insert for a page of rows) cannot leave the rows out of step.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            headerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            headerAdapter.notifyDataSetChanged();
        }
    };

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * Headers added before setAdapter are picked up when the adapter is wrapped. After that, the
     * whole list is redrawn.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Package-private so MyGridLayoutManager can give header rows the full span.
     */
    int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * Starts a refresh as a finished pull would, when pull-to-refresh is on.
     */
    public void refresh() {
        // Sets loadingData before the callback, so a scroll that stops at the end while the
        // refresh runs asks for no load-more.
        if (pullRefreshEnabled && loadingListener != null) {
            loadingData = true;
            loadingListener.onRefresh();
        }
    }

    /**
     * Refresh and load-more share one flag. Either completion call opens the way for the next
     * load-more.
     */
    public void refreshComplete() {
        loadingData = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Drops the observer from the previous adapter, so its changes no longer redraw this list.
        if (headerAdapter != null) {
            headerAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        headerAdapter = new HeaderAdapter(adapter);
        // adapter must not be null; the observer is registered on it here.
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(headerAdapter);
    }

    /**
     * The flag asked the original widget for its list footer; this list draws no footer.
     */
    public void setAdapter(Adapter adapter, boolean showFooter) {
        setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when a scroll comes to rest. It is skipped while a refresh or
        // load-more is still running.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingData) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grid lists load more too. More items than
        // headers means at least one data row, so a list of headers alone asks for nothing.
        // Example: 2 headers and 20 rows make 22 items, and load-more fires once position 21 is
        // visible.
        if (layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > headerViews.size()
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            // Set before the callback, so further scrolls stay quiet until loadMoreComplete.
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header views first, then the wrapped adapter's rows at their own positions.
     */
    private class HeaderAdapter extends Adapter<ViewHolder> {
        Adapter adapter;

        HeaderAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // Example: the second header, index 1, gets view type 10001. onCreateViewHolder
                // turns it back into headerViews.get(1).
                return TYPE_HEADER + position;
            }
            return adapter.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                // The holder wraps the header view itself. Each header has its own view type, so
                // only that holder ever holds that view.
                return new ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header views are not bound; they show whatever was set on them.
            if (position >= headerViews.size()) {
                adapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount();
        }
    }
}
