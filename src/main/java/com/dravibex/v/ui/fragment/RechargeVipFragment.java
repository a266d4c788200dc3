/*
 * Shows the VIP purchase page: a user header, a horizontal bar of VIP goods, the payment channels
 * of the chosen goods, a four-column grid of privilege icons, and a link to the service agreement.
 * initData posts to /pay/vip-center with a new ReaderParams through the HttpUtils singleton.
 * initInfo parses a JSON string into VipPayBean, refills the three shared lists, preselects the
 * first goods and its first channel, and writes prices into the host's TextViews. Tapping the
 * goods bar swaps the channel list and updates the prices, and tapping a channel moves the single
 * selection. mGoodsId, mPrice and palChannelBean are public so the host can read the choice.
 */
package com.dravibex.v.ui.fragment;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseFragment;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.PayListBean;
import com.dravibex.v.model.VipPayBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.ui.adapter.PayHeadBarAdapter;
import com.dravibex.v.ui.adapter.RechargeChannelAdapter;
import com.dravibex.v.ui.adapter.RechargePrivilegeAdapter;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值VIP
 */
public class RechargeVipFragment extends BaseFragment {
    @BindView(R.id.activity_user_img)
    ImageView activityUserImg;
    @BindView(R.id.activity_user_name)
    TextView activityUserName;
    @BindView(R.id.acitivity_vip_img)
    ImageView acitivityVipImg;
    @BindView(R.id.activity_vip_time)
    TextView activityVipTime;
    @BindView(R.id.activity_head_bar_rcy)
    RecyclerView activityHeadBarRcy;
    @BindView(R.id.framgent_tequan_rcy)
    RecyclerView framgentTequanRcy;
    @BindView(R.id.activity_pay_channel_rcy)
    RecyclerView activityPayChannelRcy;
    @BindView(R.id.fragment_vip_fuwuxieyi_layout)
    LinearLayout fragmentVipFuwuxieyiLayout;
    @BindView(R.id.activity_recharge_head_layout)
    LinearLayout activityRechargeHeadLayout;
    /**
     * Holds the last parsed reply; the goods-bar tap handler reads its user_info, so it is kept
     * after initInfo returns.
     */
    private VipPayBean vipPayBean;
    private PayHeadBarAdapter payHeadBarAdapter;
    private RechargePrivilegeAdapter rechargePrivilegeAdapter;
    private RechargeChannelAdapter rechargeChannelAdapter;
    public PayListBean.PalChannelBean palChannelBean;
    /**
     * The three lists are the instances handed to the adapters in initView; they are cleared and
     * refilled in place, never reassigned.
     */
    public List<PayListBean> payListBeanList;
    public List<PayListBean.PalChannelBean> palChannelBeanList;
    public List<VipPayBean.VipPrivilege> iconList;
    public String mPrice;
    public String mGoodsId;
    /**
     * Holds the agreement URL taken from server_protocol; it is null until a reply has been parsed
     * and is passed as is to WebViewActivity.
     */
    private String webUrl;
    private String original_price;
    private String current_price;
    /**
     * Host views: pay_recharge_tv gets the current price, and pay_discount_tv gets the
     * struck-through original price for VIP users. Both stay null with the no-argument
     * constructor.
     */
    public TextView pay_recharge_tv;
    public TextView pay_discount_tv;
    /**
     * Reloads the page on each RefreshMine event, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine event) {
        initData();
    }

    public RechargeVipFragment(TextView pay_recharge_tv, TextView pay_discount_tv) {
        this.pay_recharge_tv = pay_recharge_tv;
        this.pay_discount_tv = pay_discount_tv;
    }
    public RechargeVipFragment() {
    }

    @Override
    public int initContentView() {
        // Sets the base-class event bus flag that RefreshPay relies on.
        useEventBus = true;
        return R.layout.fragment_vip_center;
    }

    @Override
    public void initData() {
        // This method builds its own ReaderParams and uses the HttpUtils singleton rather than the
        // base-class fields.
        ReaderParams readerParams = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/pay/vip-center", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String msg) {
        // All three lists are emptied first so that a reload doesn't append duplicates.
        payListBeanList.clear();
        palChannelBeanList.clear();
        iconList.clear();
        vipPayBean = gson.fromJson(msg, VipPayBean.class);
        webUrl = vipPayBean.server_protocol;
        // The header comes from user_info when present, and the VIP badge is hidden if the user is
        // not logged in. Without user_info only the login prompt texts are set, and the badge
        // keeps whatever visibility it had.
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
            if (!UserUtils.isLogin(activity)) {
                acitivityVipImg.setVisibility(View.GONE);
            }
        } else {
            activityUserName.setText(LanguageUtil.getString(activity, R.string.user_login));
            activityVipTime.setText(LanguageUtil.getString(activity, R.string.user_login_look));
        }


        // goods_list goes into the shared list before the check, so payHeadBarAdapter sees the
        // same items that are marked below.
        payListBeanList.addAll(vipPayBean.goods_list);
        if (payListBeanList != null && !payListBeanList.isEmpty()) {
            payListBeanList.get(0).isChoose = true;
            // Sets mGoodsId for the preselected first goods; goods_id becomes a string, e.g. 7
            // gives "7".
            mGoodsId = payListBeanList.get(0).goods_id+"";
            payHeadBarAdapter.notifyDataSetChanged();

            // A first goods without channels leaves none chosen.
            palChannelBean = null;
            if (vipPayBean.goods_list.get(0).pal_channel != null && !vipPayBean.goods_list.get(0).pal_channel.isEmpty()) {
                palChannelBeanList.addAll(vipPayBean.goods_list.get(0).pal_channel);
                // palChannelBean and palChannelBeanList.get(0) are the same object, so the field
                // and the choose flag agree.
                palChannelBean = palChannelBeanList.get(0);
                palChannelBeanList.get(0).choose = true;
            }
            rechargeChannelAdapter.notifyDataSetChanged();
            current_price = vipPayBean.goods_list.get(0).current_price;
            original_price = vipPayBean.goods_list.get(0).original_price;
            // A fragment built with the no-argument constructor has no host views to write.
            if (pay_recharge_tv != null)
                pay_recharge_tv.setText(current_price);
            // The original price is shown struck through only when user_info exists and vip_stats
            // is non-zero; otherwise pay_discount_tv is left as it was.
            if (pay_discount_tv != null && vipPayBean.user_info != null && vipPayBean.user_info.vip_stats != 0){
                setSpannerStyle(original_price,pay_discount_tv);
            }
            // Writes the same price again under the stricter condition also used in onResume: both
            // host views present and a non-null price.
            if (pay_recharge_tv != null && pay_discount_tv != null && current_price != null)
                pay_recharge_tv.setText(current_price);

            //--特权
            iconList.addAll(vipPayBean.icon);
            // Privilege icons are refilled only inside this branch, so an empty goods list leaves
            // the grid empty.
            rechargePrivilegeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initView() {
        iconList = new ArrayList<>();
        payListBeanList = new ArrayList<>();
        palChannelBeanList = new ArrayList<>();
        // The lists are created before any adapter, so each adapter holds the instance initInfo
        // later refills; initInfo depends on initView having run.
        activityRechargeHeadLayout.setBackgroundResource(R.mipmap.pay_user_vip_bg);
        LinearLayoutManager headbarlayoutManager = new LinearLayoutManager(activity);
        headbarlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activityHeadBarRcy.setLayoutManager(headbarlayoutManager);
        payHeadBarAdapter = new PayHeadBarAdapter(payListBeanList, activity);
        activityHeadBarRcy.setAdapter(payHeadBarAdapter);
        payHeadBarAdapter.setOnRechargeClick(new PayHeadBarAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int pos) {
               // current_price is updated only when a host price view exists; mPrice below is set
               // on every tap.
               if (pay_recharge_tv !=null){
                   current_price = payListBeanList.get(pos).current_price;
                   pay_recharge_tv.setText(current_price);
               }
                // Shows the tapped goods' original_price struck through for VIP users.
                if (pay_discount_tv != null && vipPayBean.user_info != null && vipPayBean.user_info.vip_stats != 0){
                    setSpannerStyle(payListBeanList.get(pos).original_price,pay_discount_tv);
                }
                // Clearing every flag and then setting one keeps exactly one goods chosen.
                for (PayListBean bean : payListBeanList) {
                    bean.isChoose = false;
                }
                payListBeanList.get(pos).isChoose = true;
                payHeadBarAdapter.notifyDataSetChanged();
                mPrice = payListBeanList.get(pos).current_price;
                mGoodsId = payListBeanList.get(pos).goods_id+"";
                // Switching goods resets the channel list to that goods' channels with the first
                // preselected; a null or empty pal_channel leaves it empty and none chosen.
                palChannelBeanList.clear();
                palChannelBean = null;
                if (payListBeanList.get(pos).pal_channel != null && !payListBeanList.get(pos).pal_channel.isEmpty()) {
                    palChannelBeanList.addAll(payListBeanList.get(pos).pal_channel);
                    // The loop variable shadows the field. Resetting flags on these same objects
                    // clears a choice left from an earlier visit to this goods before the first
                    // channel is preselected.
                    for (PayListBean.PalChannelBean palChannelBean : payListBeanList.get(pos).pal_channel) {
                        palChannelBean.choose = false;
                    }
                    palChannelBean = palChannelBeanList.get(0);
                    palChannelBeanList.get(0).choose = true;
                }
                rechargeChannelAdapter.notifyDataSetChanged();

            }
        });

        activityPayChannelRcy.setLayoutManager(new LinearLayoutManager(activity));
        rechargeChannelAdapter = new RechargeChannelAdapter(palChannelBeanList, activity);
        activityPayChannelRcy.setAdapter(rechargeChannelAdapter);
        rechargeChannelAdapter.setOnRechargeClick(new RechargeChannelAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int pos) {
                // Exactly one channel ends up chosen, e.g. tapping position 1 of three gives
                // false, true, false, and the field then points at that element.
                for (PayListBean.PalChannelBean palChannelBean : palChannelBeanList) {
                    palChannelBean.choose = false;
                }
                palChannelBean = palChannelBeanList.get(pos);
                palChannelBean.choose = true;
                rechargeChannelAdapter.notifyDataSetChanged();
            }
        });

        rechargePrivilegeAdapter = new RechargePrivilegeAdapter(iconList, activity);
        // With four columns, 10 privilege icons lay out as rows of 4, 4 and 2.
        framgentTequanRcy.setLayoutManager(new GridLayoutManager(activity, 4));
        framgentTequanRcy.setAdapter(rechargePrivilegeAdapter);

    }

    @OnClick({R.id.activity_recharge_head_layout, R.id.fragment_vip_fuwuxieyi_layout})
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // A click within 800 ms of the last accepted one is ignored, e.g. one 500 ms after it.
        // lastUpdateTime is shared by both targets, so a header tap also blocks an agreement tap
        // made that quickly.
        if (nowTime - lastUpdateTime <= 800) {//判断运行时间
            return;
        }
        lastUpdateTime = nowTime;
        switch (view.getId()) {
            case R.id.activity_recharge_head_layout:
                LoginUtils.goToLogin(activity);
                break;
            case R.id.fragment_vip_fuwuxieyi_layout:
                // Opens the agreement in WebViewActivity with a localized title and the webUrl
                // from the last parsed reply.
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_VIPFUWUXIEYI))
                        .putExtra("url", webUrl));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the host price on resume once current_price is known; this needs both host
        // views, like the matching check in initInfo.
        if (pay_recharge_tv != null && pay_discount_tv != null && current_price != null)
            pay_recharge_tv.setText(current_price);
    }

    /**
     * Wraps the whole text in one StrikethroughSpan, e.g. "30.00" gets a span over 0 to 5;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text added later at either end unstruck. The parameters
     * shadow the fields of the same names, and only the arguments are used.
     */
    public void setSpannerStyle(String original_price,TextView pay_discount_tv) {
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(original_price);
        builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pay_discount_tv.setText(builder);
    }

}
