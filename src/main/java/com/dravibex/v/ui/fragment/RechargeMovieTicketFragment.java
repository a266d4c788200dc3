/*
 * Shows a ticket-recharge page: a user header, a short intro, a vertical list of goods, and a list
 * of payment channels for the chosen goods. initData sends a request to /pay/coupon-center.
 * initInfo parses a JSON string into VipPayBean, refills the two shared lists, preselects the
 * first goods and its first channel, and writes the price into the host's TextView. Tapping a
 * goods swaps the channel list to that goods' channels, and tapping a channel moves the single
 * selection. mPrice, mGoodsId and palChannelBean are public so the host can read the current
 * choice.
 */
package com.dravibex.v.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.PayListBean;
import com.dravibex.v.model.VipPayBean;
import com.dravibex.v.ui.adapter.RechargeChannelAdapter;
import com.dravibex.v.ui.adapter.RechargeMovieAdapter;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.LocalUtils;
import com.dravibex.v.utils.LogUtils;
import com.dravibex.v.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值门票
 */
public class RechargeMovieTicketFragment extends BaseFragment {
    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;
    @BindView(R.id.pay_movieticket_tv)
    TextView payMovieticketTv;
    @BindView(R.id.fragment_movieticket_rcy)
    RecyclerView fragmentMovieticketRcy;
    @BindView(R.id.activity_user_img)
    ImageView activityUserImg;
    @BindView(R.id.activity_user_name)
    TextView activityUserName;
    @BindView(R.id.acitivity_vip_img)
    ImageView acitivityVipImg;
    @BindView(R.id.activity_vip_time)
    TextView activityVipTime;
    @BindView(R.id.activity_recharge_head_layout)
    LinearLayout activityRechargeHeadLayout;

    /**
     * Holds the last parsed reply; each initInfo call replaces it.
     */
    private VipPayBean vipPayBean;
    private RechargeChannelAdapter rechargeChannelAdapter;
    private RechargeMovieAdapter rechargeMovieAdapter;
    /**
     * channelList and payListBeanList are the same instances the two adapters hold, so they are
     * cleared and refilled in place and never reassigned after initView.
     */
    public List<PayListBean.PalChannelBean> channelList;
    /**
     * Holds the selected channel, or null when the chosen goods has no channels; when set, it is
     * the element of channelList whose choose flag is true.
     */
    public PayListBean.PalChannelBean palChannelBean;
    public List<PayListBean> payListBeanList;
    /**
     * mPrice and mGoodsId describe the chosen goods; mGoodsId is goods_id turned into a string by
     * concatenation, e.g. 12 becomes "12".
     */
    public String mPrice;
    public String mGoodsId;
    public TextView pay_ticket_tv;
    public TextView pay_discount_tv;
    private String original_price;
    /**
     * current_price is cached so onResume can repaint the host price view.
     */
    private String current_price;


    /**
     * Runs on the main thread for each RefreshMine event and reloads the page by repeating the
     * request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine event) {
        initData();
    }
    /**
     * The two TextViews belong to the host screen; pay_ticket_tv receives the selected goods'
     * current price, and pay_discount_tv is only checked for null, never written here.
     */
    public RechargeMovieTicketFragment(TextView pay_ticket_tv,TextView pay_discount_tv) {
        this.pay_ticket_tv=pay_ticket_tv;
        this.pay_discount_tv=pay_discount_tv;
    }
    public RechargeMovieTicketFragment() {
    }

    @Override
    public int initContentView() {
        // Sets the base-class event bus flag, which the RefreshPay subscriber relies on.
        useEventBus = true;
        return R.layout.fragment_recharge_movieticket;
    }

    @Override
    public void initData() {
        // Posts the common request parameters as JSON to /pay/coupon-center; the reply goes to the
        // base class's responseListener.
        httpUtils.sendRequestRequestParams("/pay/coupon-center", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String msg) {
        LogUtils.printJson(msg, "masg====");
        // Both lists are emptied first so that repeated loads, such as after a RefreshMine event,
        // don't append duplicates.
        channelList.clear();
        payListBeanList.clear();
        vipPayBean = gson.fromJson(msg, VipPayBean.class);
        // A reply with user_info fills the header from it; without it, the header shows login
        // prompts and hides the VIP badge.
        if (vipPayBean.user_info != null) {

            acitivityVipImg.setVisibility(View.VISIBLE);
            MyGlide.GlideImageHeadNoSize(activity, vipPayBean.user_info.avatar, activityUserImg);
            activityUserName.setText(vipPayBean.user_info.username);
            if (vipPayBean.user_info.vip_stats == 0) {
                acitivityVipImg.setImageResource(R.mipmap.icon_novip);
            } else {
                acitivityVipImg.setImageResource(R.mipmap.icon_isvip);
            }
            activityVipTime.setText(vipPayBean.user_info.desc);
            // Even with user_info present, the badge is hidden when UserUtils reports no login.
            if (!UserUtils.isLogin(activity)) {
                acitivityVipImg.setVisibility(View.GONE);
            }
        } else {
            acitivityVipImg.setVisibility(View.GONE);
            activityUserName.setText(LanguageUtil.getString(activity, R.string.user_login));
            activityVipTime.setText(LanguageUtil.getString(activity, R.string.user_login_look));
        }
        // Only intro is checked for emptiness; when getLang() returns false, zhintro is shown
        // instead of intro.
        if (!TextUtils.isEmpty(vipPayBean.coupon_desc.intro)) {
            payMovieticketTv.setText(!LocalUtils.getInstance().getLang()?vipPayBean.coupon_desc.zhintro:vipPayBean.coupon_desc.intro);
        }
        // With an empty goods list nothing is selected and the channel list stays empty; the
        // channel adapter is still notified at the end.
        if (!vipPayBean.goods_list.isEmpty()) {
            if (vipPayBean.goods_list.get(0).pal_channel != null)
                channelList.addAll(vipPayBean.goods_list.get(0).pal_channel);
            current_price = vipPayBean.goods_list.get(0).current_price;
            original_price = vipPayBean.goods_list.get(0).original_price;
            // The first goods is marked chosen before it enters payListBeanList, so the adapter
            // shows it as selected on the first draw.
            vipPayBean.goods_list.get(0).isChoose = true;
            payListBeanList.addAll(vipPayBean.goods_list);
            rechargeMovieAdapter.notifyDataSetChanged();
            // A first goods without channels leaves none chosen.
            palChannelBean = null;

            if (!channelList.isEmpty()) {
                // The price shown and stored on a tap is current_price.
                mPrice = vipPayBean.goods_list.get(0).current_price;
                mGoodsId = vipPayBean.goods_list.get(0).goods_id+"";
                // palChannelBean and channelList.get(0) are the same object, so the field and its
                // choose flag stay in step.
                palChannelBean = channelList.get(0);
                channelList.get(0).choose = true;
            }
            // The host price view is written only when both host views were passed in and
            // current_price is non-empty; pay_discount_tv itself is not written.
            if (pay_discount_tv!=null&& pay_ticket_tv!=null && current_price!=null && !current_price.isEmpty()){
                pay_ticket_tv.setText(current_price);
            }

        }

        rechargeChannelAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        payListBeanList = new ArrayList<>();
        channelList = new ArrayList<>();
        // The channel list shows a single page, so pull refresh and load more are both off.
        setupRecyclerView(publicRecycleview, LinearLayoutManager.VERTICAL, 0);
        publicRecycleview.setPullRefreshEnabled(false);
        publicRecycleview.setLoadingMoreEnabled(false);
        // The adapters get the list instances created just above; initInfo relies on initView
        // having run first, or its clear() calls would hit null.
        rechargeChannelAdapter = new RechargeChannelAdapter(channelList, activity);
        publicRecycleview.setAdapter(rechargeChannelAdapter);
        activityRechargeHeadLayout.setBackgroundResource(R.mipmap.pay_user_bg);
        rechargeChannelAdapter.setOnRechargeClick(new RechargeChannelAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int pos) {
                // The loop variable shadows the field only inside the loop; the assignment after
                // it sets the field. Clearing every flag before setting one keeps exactly one
                // channel chosen, e.g. tapping position 2 of three gives false, false, true.
                for (PayListBean.PalChannelBean palChannelBean : channelList) {
                    palChannelBean.choose = false;
                }
                palChannelBean = channelList.get(pos);
                palChannelBean.choose = true;
                rechargeChannelAdapter.notifyDataSetChanged();
            }
        });

        fragmentMovieticketRcy.setLayoutManager(new LinearLayoutManager(activity));
        rechargeMovieAdapter = new RechargeMovieAdapter(payListBeanList, activity);
        fragmentMovieticketRcy.setAdapter(rechargeMovieAdapter);
        rechargeMovieAdapter.setOnRechargeClick(new RechargeMovieAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int pos) {
                // Clearing every goods flag before marking the tapped one keeps exactly one goods
                // chosen.
                for (PayListBean bean : payListBeanList) {
                    bean.isChoose = false;
                }
                // current_price is updated only when a host price view exists; mPrice below is set
                // on every tap.
                if (pay_ticket_tv != null){
                    current_price = payListBeanList.get(pos).current_price;
                    pay_ticket_tv.setText(current_price);
                }
                payListBeanList.get(pos).isChoose = true;
                rechargeMovieAdapter.notifyDataSetChanged();
                mPrice = payListBeanList.get(pos).current_price;
                mGoodsId = payListBeanList.get(pos).goods_id+"";
                // Switching goods replaces the channel list with that goods' channels and
                // preselects the first; if pal_channel is null or empty the list stays empty and
                // none is chosen.
                channelList.clear();
                palChannelBean = null;
                if (payListBeanList.get(pos).pal_channel != null && !payListBeanList.get(pos).pal_channel.isEmpty()) {
                    channelList.addAll(payListBeanList.get(pos).pal_channel);
                    // The loop variable shadows the field. Flags are reset on the goods' own
                    // channel objects, the same ones just added, so a choice left from an earlier
                    // visit to this goods is cleared before the first channel is preselected.
                    for (PayListBean.PalChannelBean palChannelBean : payListBeanList.get(pos).pal_channel) {
                        palChannelBean.choose = false;
                    }
                    palChannelBean = channelList.get(0);
                    channelList.get(0).choose = true;
                }
                rechargeChannelAdapter.notifyDataSetChanged();

            }
        });
    }

    @OnClick({R.id.activity_recharge_head_layout})
    public void onClick(View view) {
        // Clicks within 800 ms of the last accepted one are dropped. If a click is accepted at
        // 1000, one at 1700 (gap 700) is ignored and one at 1900 (gap 900) passes. lastUpdateTime
        // comes from the base class.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastUpdateTime <= 800) {//判断运行时间
            return;
        }
        lastUpdateTime = nowTime;

        switch (view.getId()) {
            case R.id.activity_recharge_head_layout:
                LoginUtils.goToLogin(activity);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the host price view with the cached current_price each time the fragment
        // resumes. The conditions match initInfo, so nothing is written before a non-empty price
        // is known.
        if (pay_discount_tv!=null&& pay_ticket_tv!=null && current_price!=null && !current_price.isEmpty()){

            pay_ticket_tv.setText(current_price);
        }
    }
}
