/*
 * Holds the two purchase pages in a ViewPager and keeps the tab texts and the bottom bar in step
 * with the selected page through setTab. Each page fragment gets the bottom-bar text views it
 * writes prices into. pay later reads the chosen goods id and channel back from whichever fragment
 * is current. The order reply starts WebViewActivity, and a RefreshPaySuccess event with isPay set
 * closes this screen.
 */
package com.dravibex.v.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshPaySuccess;
import com.dravibex.v.model.PayListBean;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.MyFragmentPagerAdapter;
import com.dravibex.v.ui.fragment.RechargeMovieTicketFragment;
import com.dravibex.v.ui.fragment.RechargeVipFragment;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP (page 0) and movie-ticket (page 1) purchase. Extra "action" 1 or "MovieTicke" true opens
 * the tickets page. Each page writes its price into its own text views of the bottom bar. Paying
 * asks the server for an order of the page's chosen goods and channel and opens its pay page,
 * which checks the order when it is left.
 */
public class RechargeActivity extends BaseActivity {
    /**
     * These are the tab labels and the three price texts of the bottom bar; only the texts for the
     * current page are shown.
     */
    TextView activity_recharge_vip_tv;
    TextView activity_recharge_ticket_tv;
    TextView pay_recharge_tv;
    TextView pay_discount_tv;
    TextView pay_ticket_tv;
    ViewPager activity_recharge_viewpager;
    /**
     * Kept as fields because pay reads mGoodsId and palChannelBean from them.
     */
    private RechargeVipFragment rechargeVipFragment;
    private RechargeMovieTicketFragment rechargeMovieTicketFragment;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.RechargeActivity_title;
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        activity_recharge_vip_tv = findViewById(R.id.activity_recharge_vip_tv);
        activity_recharge_ticket_tv = findViewById(R.id.activity_recharge_ticket_tv);
        pay_recharge_tv = findViewById(R.id.pay_recharge_tv);
        pay_discount_tv = findViewById(R.id.pay_discount_tv);
        pay_ticket_tv = findViewById(R.id.pay_ticket_tv);
        activity_recharge_viewpager = findViewById(R.id.activity_recharge_viewpager);
        rechargeVipFragment = new RechargeVipFragment(pay_recharge_tv, pay_discount_tv);
        // pay_discount_tv goes to both fragments, but setTab shows it on page 0 only.
        rechargeMovieTicketFragment = new RechargeMovieTicketFragment(pay_ticket_tv, pay_discount_tv);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(rechargeVipFragment);
        fragments.add(rechargeMovieTicketFragment);
        // The list order fixes the page numbers, 0 for VIP and 1 for tickets, which setTab and pay
        // both assume.
        activity_recharge_viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        activity_recharge_viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        activity_recharge_vip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_recharge_viewpager.setCurrentItem(0);
            }
        });
        activity_recharge_ticket_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_recharge_viewpager.setCurrentItem(1);
            }
        });
        findViewById(R.id.activity_recharge_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long click = System.currentTimeMillis();
                // Drops taps within 800 ms of the last accepted one. With a tap accepted at 10 000
                // ms, a tap at 10 700 is ignored and one at 10 900 goes through. Ignored taps do
                // not move lastClickTime.
                if (click - lastClickTime <= 800) {
                    return;
                }
                lastClickTime = click;
                pay();
            }
        });
        // Either extra chooses page 1. With neither, action defaults to 0 and MovieTicke to false,
        // which gives page 0.
        int page = intent.getIntExtra("action", 0) == 1 || intent.getBooleanExtra("MovieTicke", false) ? 1 : 0;
        activity_recharge_viewpager.setCurrentItem(page);
        // Called directly because selecting the page that is already current, as with page 0 on a
        // fresh pager, fires no onPageSelected.
        setTab(page);
    }

    /**
     * Position 0 highlights the VIP tab and shows the recharge and discount prices; position 1
     * highlights the ticket tab and shows only the ticket price.
     */
    private void setTab(int position) {
        activity_recharge_vip_tv.setTextColor(ContextCompat.getColor(activity, position == 0 ? R.color.maincolor : R.color.black));
        activity_recharge_ticket_tv.setTextColor(ContextCompat.getColor(activity, position == 1 ? R.color.maincolor : R.color.black));
        pay_recharge_tv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        pay_discount_tv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        pay_ticket_tv.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing is sent before the page's goods have loaded.
     */
    private void pay() {
        // When goToLogin returns false, nothing is sent.
        if (!LoginUtils.goToLogin(activity)) {
            return;
        }
        String goodsId;
        PayListBean.PalChannelBean palChannelBean;
        if (activity_recharge_viewpager.getCurrentItem() == 0) {
            goodsId = rechargeVipFragment.mGoodsId;
            palChannelBean = rechargeVipFragment.palChannelBean;
        } else {
            goodsId = rechargeMovieTicketFragment.mGoodsId;
            palChannelBean = rechargeMovieTicketFragment.palChannelBean;
        }
        if (goodsId == null || palChannelBean == null) {
            return;
        }
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("goods_id", goodsId);
        // Both values come from the same page, so the order matches what that page shows.
        readerParams.putExtraParams("channel_id", palChannelBean.getChannel_id());
        httpUtils.sendRequestRequestParams("/pay/create-order", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
        // Only pay_url is read from the reply.
        JsonObject order = gson.fromJson(response, JsonObject.class);
        startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", order.get("pay_url").getAsString())
                .putExtra("title", LanguageUtil.getString(activity, R.string.RechargeActivity_pay))
                .putExtra("isPay", true));
    }

    /**
     * Runs on the main thread. An event with isPay false is ignored; one with isPay true shows its
     * date text as a toast and closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(RefreshPaySuccess refreshPaySuccess) {
        if (refreshPaySuccess.isPay) {
            MyToash.ToashSuccess(activity, refreshPaySuccess.date);
            finish();
        }
    }
}
