/*
 * Gives each header row of an SCRecyclerView the whole width and every other row one cell. The
 * span lookup reads the list the manager is attached to, so before attachment every row counts as
 * one cell.
 */
package com.dravibex.v.ui.view.screcyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager for SCRecyclerView: header rows take the full span, data rows one cell each.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private RecyclerView recyclerView;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3 and two headers, positions 0 and 1 take 3 cells each and
                // position 2 starts the grid.
                if (recyclerView instanceof SCRecyclerView && position < ((SCRecyclerView) recyclerView).getHeaderCount()) {
                    return getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }
}
