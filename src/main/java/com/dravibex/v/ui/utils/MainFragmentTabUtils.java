/*
 * Connects a radio-button bar to a paged fragment view. Each checked button id maps to a fixed
 * page index, and the pager jumps to that page without animation. The field possition records the
 * current page, so re-checking the active tab changes nothing. The constructor installs both the
 * listener and the adapter.
 */
package com.dravibex.v.ui.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravibex.v.R;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.adapter.MyFragmentPagerAdapter;
import com.dravibex.v.ui.fragment.CategoryFragment;
import com.dravibex.v.ui.view.CustomScrollViewPager;

import java.util.List;

public class MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {
    public int currentTabIndex;
    public CategoryFragment categoryFragment;
    MainActivity activity;

    private FragmentManager fragmentManager;
    public List<Fragment> fragments;
    public int possition;
    private int MAXTAB;
    CustomScrollViewPager viewPager;
    MyFragmentPagerAdapter pagerAdapter;

    /**
     * The activity field is set only when no is 0. fragments needs at least four entries, because
     * index 3 is cast to CategoryFragment.
     */
    public MainFragmentTabUtils(int no, MainActivity activity, final List<Fragment> fragments, CustomScrollViewPager viewPager, RadioGroup rgs) {
        if (no == 0) {
            this.activity = activity;
        }
        categoryFragment = (CategoryFragment) fragments.get(3);
        MAXTAB = fragments.size();
        // Starting at 5, which matches none of the indices 0–4 the listener uses, so the first
        // checked button always switches page.
        possition = 5;
        fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        this.viewPager = viewPager;
        rgs.setOnCheckedChangeListener(this);
        pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Deferred through post, so the limit is applied from the view's message queue after
        // construction returns.
        viewPager.post(() -> viewPager.setOffscreenPageLimit(5));
    }

    private FragmentTransaction obtainFragmentTransaction() {
        return fragmentManager.beginTransaction();
    }

    /**
     * Hides the page at possition and shows idx in two separate transactions, then records idx.
     * possition must be a valid index here.
     */
    private void showTab(int idx) {
        obtainFragmentTransaction().hide(this.fragments.get(this.possition)).commitAllowingStateLoss();
        obtainFragmentTransaction().show(this.fragments.get(idx)).commitAllowingStateLoss();
        this.possition = idx;
    }

    /**
     * The parameter shadows the field; the field is updated only after the pager has moved.
     */
    public void IntentFragment(int possition) {
        viewPager.setCurrentItem(possition, false);
        this.possition = possition;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mapping: main_tiktok→2, activity_main_1→4, activity_main_2→3, activity_main_3→1,
        // activity_main_5→0; other ids are ignored.
        switch (checkedId) {
            case R.id.main_tiktok:
                if (possition != 2)
                    IntentFragment(2);
                break;
            case R.id.activity_main_1:
                if (possition != 4)
                    IntentFragment(4);
                break;
            case R.id.activity_main_2:
                if (possition != 3)
                    IntentFragment(3);
                break;
            case R.id.activity_main_3:
                if (possition != 1)
                    IntentFragment(1);
                break;
            case R.id.activity_main_5:
                if (possition != 0)
                    IntentFragment(0);
        }
    }
}
