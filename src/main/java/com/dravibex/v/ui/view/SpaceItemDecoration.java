/*
 * Adds spacing below and to the left of each RecyclerView item, removing the left gap on every
 * third item.
 */
package com.dravibex.v.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = outRect.left = spacing;
        // Java's % keeps the sign, so position 0 gives -1 and keeps its left gap, while positions
        // 1, 4 and 7 lose it.
        int position = parent.getChildLayoutPosition(view)-1;
        if (position % 3 == 0) {
            outRect.left = 0;
        }
    }
}
