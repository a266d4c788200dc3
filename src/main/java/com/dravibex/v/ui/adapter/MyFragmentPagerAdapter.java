/*
 * Feeds the pager the fragments of a list, by index.
 */
package com.dravibex.v.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one per fragment in the given order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list passed in is kept, not copied. getCount reads its size on each call, so changes to
     * the list need notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
