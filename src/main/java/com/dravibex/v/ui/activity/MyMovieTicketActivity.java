/*
 * Shows the user's movie tickets on two pages, unused and used, each a MovieTicketFragment, with
 * their counts in two tab labels. initData posts a request to "/coupon/list" with the common
 * parameters. initInfo parses a JSON string into CouponBean and fills the two counts. Tapping a
 * label moves the pager, a page change recolours the labels, the top-bar action opens
 * RechargeActivity, and a RefreshMine event reloads the counts and both pages.
 */
package com.dravibex.v.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.CouponBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.ui.fragment.MovieTicketFragment;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMovieTicketActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_right_other)
    RelativeLayout publicSnsTopbarRightOther;
    @BindView(R.id.public_sns_topbar_right_tv)
    TextView publicSnsTopbarRightTv;
    @BindView(R.id.activity_weishiyong_tv)
    TextView activity_weishiyong_tv;
    @BindView(R.id.activity_yishiyong_tv)
    TextView activity_yishiyong_tv;
    @BindView(R.id.activity_movieTicket_viewPager)
    ViewPager activityMovieTicketViewPager;
    @BindView(R.id.activity_weishiyong_layout)
    LinearLayout activityWeishiyongLayout;
    @BindView(R.id.activity_yishiyong_layout)
    LinearLayout activityYishiyongLayout;

    @Override
    public int initContentView() {
        needTopBar = true;
        needBackButton = true;
        titleResId = R.string.activity_MyMovieTicketTitle;
        return R.layout.activity_my_movie_ticket;
    }

    @Override
    public void initData() {
        HttpUtils.getInstance(context).sendRequestRequestParams("/coupon/list", params.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String info) {
        CouponBean couponBean = gson.fromJson(info, CouponBean.class);
        // Each label is a localised format string filled with its count from the CouponBean.
        activity_weishiyong_tv.setText(String.format(LanguageUtil.getString(context, R.string.activity_fragment_weishiyong), couponBean.unused_num));
        activity_yishiyong_tv.setText(String.format(LanguageUtil.getString(context, R.string.activity_fragment_yishiyong), couponBean.used_num));
    }

    @Override
    public void initView() {
        publicSnsTopbarRightOther.setVisibility(View.VISIBLE);
        publicSnsTopbarRightTv.setText(LanguageUtil.getString(context, R.string.activity_payMovieTicket));
        // Index 0 holds unused tickets and index 1 used ones; the label clicks, onPageSelected and
        // refresh all rely on this order.
        movieTicketFragments = new ArrayList<>();
        movieTicketFragments.add(new MovieTicketFragment(0));
        movieTicketFragments.add(new MovieTicketFragment(1));
        // FragmentPagerAdapter keeps page fragments in the fragment manager, so getItem is asked
        // only for a page the manager does not already hold.
        activityMovieTicketViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return movieTicketFragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return movieTicketFragments.get(position);
            }

            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After a recreation the pager shows the fragments it restored; the list follows it.
                MovieTicketFragment fragment = (MovieTicketFragment) super.instantiateItem(container, position);
                movieTicketFragments.set(position, fragment);
                return fragment;
            }
        });
        activityMovieTicketViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's label takes the main colour and the other label turns black.
                // This runs only when the page changes, so the starting colours come from the
                // layout.
                if (position == 0) {
                    activity_yishiyong_tv.setTextColor(Color.BLACK);
                    activity_weishiyong_tv.setTextColor(ContextCompat.getColor(context, R.color.maincolor));
                } else {
                    activity_weishiyong_tv.setTextColor(Color.BLACK);
                    activity_yishiyong_tv.setTextColor(ContextCompat.getColor(context, R.color.maincolor));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Filled in initView and kept current by instantiateItem; refresh reads both entries, so it
     * needs initView to have run first.
     */
    List<MovieTicketFragment> movieTicketFragments;

    @OnClick({R.id.activity_weishiyong_layout, R.id.activity_yishiyong_layout, R.id.public_sns_topbar_right_other})
    public void onClick(View view) {
        long click = System.currentTimeMillis();
        // Clicks within 800 ms of the last accepted click are dropped. For example, after a click
        // at 1.0 s, a click at 1.7 s is ignored and one at 1.9 s goes through. Only accepted
        // clicks update lastClickTime.
        if (click - lastClickTime <= 800) {
            return;
        }
        lastClickTime = click;
        switch (view.getId()) {
            case R.id.public_sns_topbar_right_other:
                // The top-bar action starts RechargeActivity with the extra "action" set to 1.
                startActivity(new Intent(context, RechargeActivity.class).putExtra("action", 1));
                break;
            case R.id.activity_weishiyong_layout:
                activityMovieTicketViewPager.setCurrentItem(0);
                break;
            case R.id.activity_yishiyong_layout:
                activityMovieTicketViewPager.setCurrentItem(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        // initData requests the counts again, then each page fragment's refarsh is called.
        initData();
        movieTicketFragments.get(0).refarsh();//刷新未使用
        movieTicketFragments.get(1).refarsh();//刷新已使用
    }
}
