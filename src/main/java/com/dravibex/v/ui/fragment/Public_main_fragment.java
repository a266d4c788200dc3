/*
 * Builds a tab strip and a pager of channel pages for one screen type. initData asks the server
 * for the channel list of type. initInfo then creates one child fragment and one title per channel
 * and hands both lists to the pager, which the tab strip follows. type is saved in the instance
 * state, so a recreated fragment asks for the same channels.
 */
package com.dravibex.v.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.model.Channels;
import com.dravibex.v.model.Channelslist;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.view.IndexPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel tabs of a main-screen page, from "/channel/list" for this type: type 1 (home) shows a
 * MainFragment per channel, type 3 a DiscoverFragment (topics) per channel.
 */
public class Public_main_fragment extends BaseFragment {

    SmartTabLayout fragment_public_main_tab;
    ViewPager fragment_public_main_viewpager;
    /**
     * Set by the constructor or restored in onCreate; it is 0 when neither supplied one.
     */
    private int type;

    public Public_main_fragment() {
    }

    public Public_main_fragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The framework rebuilds a fragment with its no-argument constructor, so type comes
            // back only from this bundle. The current value serves as the default when the key is
            // absent.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_public_main;
    }

    @Override
    public void initView() {
        fragment_public_main_tab = contentView.findViewById(R.id.fragment_public_main_tab);
        fragment_public_main_viewpager = contentView.findViewById(R.id.fragment_public_main_viewpager);
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("type", type);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/channel/list", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        Channelslist channelslist = gson.fromJson(response, Channelslist.class);
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // titles and fragments grow together, so title i labels page i.
        for (Channels channels : channelslist.list) {
            titles.add(channels.getChannel_name());
            // Any type other than 1 gets DiscoverFragment pages.
            if (type == 1) {
                fragments.add(new MainFragment(channels.getChannel_id()));
            } else {
                fragments.add(new DiscoverFragment(channels.getChannel_id()));
            }
        }
        // The pages belong to this fragment, hence the child fragment manager. The tab strip is
        // attached after the adapter so it can read the titles.
        fragment_public_main_viewpager.setAdapter(new IndexPagerAdapter(getChildFragmentManager(), titles, fragments));
        fragment_public_main_tab.setViewPager(fragment_public_main_viewpager);
    }
}
