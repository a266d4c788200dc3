/*
 * Fills one item_mine_tab cell per AppIntent, with its count shown above its title.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseListAdapter;
import com.dravibex.v.model.AppIntent;

import java.util.List;

/**
 * The Mine shortcuts (tickets, points, favourites, messages): the count over the title.
 */
public class MineTabAdapter extends BaseListAdapter<AppIntent> {

    public MineTabAdapter(Activity activity, List<AppIntent> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_mine_tab;
    }

    /**
     * The count is a string; a null count shows "0", so the number slot is never blank.
     */
    @Override
    public View getOwnView(int position, AppIntent appIntent, View view, ViewGroup parent) {
        ((TextView) view.findViewById(R.id.item_mine_tab_num)).setText(appIntent.num == null ? "0" : appIntent.num);
        ((TextView) view.findViewById(R.id.item_mine_tab_title)).setText(appIntent.title);
        return view;
    }
}
