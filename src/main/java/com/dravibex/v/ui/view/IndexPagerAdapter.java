/*
 * FragmentPagerAdapter that hands a ViewPager the fragment and the title at each position of two
 * parallel lists.
 */
package com.dravibex.v.ui.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab bar: one fragment per title, the titles shown by SmartTabLayout.
 */
public class IndexPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed with the same positions as fragments, so it needs at least as many entries; the page
     * count comes from fragments alone.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    public IndexPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
