/*
 * Shows each stored keyword as a chip in a grid adapter.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseListAdapter;

import java.util.List;

/**
 * Chips of the search history grid; the activity handles the taps.
 */
public class SearchHistoryAdapter extends BaseListAdapter<String> {

    public SearchHistoryAdapter(Activity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_search_history;
    }

    /**
     * The layout's root must be a TextView. The view is cast directly, and any other root throws
     * ClassCastException.
     */
    @Override
    public View getOwnView(int position, String keyword, View convertView, ViewGroup parent) {
        ((TextView) convertView).setText(keyword);
        return convertView;
    }
}
