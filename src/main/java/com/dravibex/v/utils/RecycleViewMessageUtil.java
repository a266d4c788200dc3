package com.dravibex.v.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewMessageUtil {

    // Scrolls so that the item at position is the first one shown.
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        // Offset 0 puts the item at the top edge. recyclerView is not used.
        manager.scrollToPositionWithOffset(position, 0);
    }
}
