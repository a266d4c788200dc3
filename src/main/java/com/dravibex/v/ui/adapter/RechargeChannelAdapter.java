/*
 * Binds a goods item's payment channels into rows with an icon, a title and a radio button, and
 * passes taps to a single onRechargeClick. The button only reflects the channel's choose field and
 * the adapter never changes it. The host must set choose on the tapped channel, clear it on the
 * others and refresh.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.PayListBean;
import com.dravibex.v.ui.utils.MyGlide;

import java.util.List;

/**
 * Payment channels of the chosen goods: icon, name and a mark on the chosen one. A tap reports its
 * position.
 */
public class RechargeChannelAdapter extends BaseRecAdapter<PayListBean.PalChannelBean, RechargeChannelAdapter.ViewHolder> {
    /**
     * This stays null until setOnRechargeClick is called; taps before then do nothing.
     */
    private onRechargeClick rechargeClick;

    public interface onRechargeClick {
        void onRecharge(int pos);
    }

    public RechargeChannelAdapter(List<PayListBean.PalChannelBean> list, Activity activity) {
        super(list, activity);
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        rechargeClick = onRechargeClick;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_recharge_channel));
    }

    @Override
    public void onHolder(ViewHolder holder, PayListBean.PalChannelBean bean, final int position) {
        MyGlide.GlideImageNoSize(activity, bean.getIcon(), holder.item_recharge_channel_icon);
        holder.item_recharge_channel_title.setText(bean.getTitle());
        // The check state is set on every bind because holders are reused.
        holder.item_recharge_channel_choose.setChecked(bean.choose);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeClick != null) {
                    // This reports the bound position only; the row does not check itself.
                    rechargeClick.onRecharge(position);
                }
            }
        });
    }

    class ViewHolder extends BaseRecViewHolder {
        ImageView item_recharge_channel_icon;
        TextView item_recharge_channel_title;
        RadioButton item_recharge_channel_choose;

        ViewHolder(View view) {
            super(view);
            item_recharge_channel_icon = view.findViewById(R.id.item_recharge_channel_icon);
            item_recharge_channel_title = view.findViewById(R.id.item_recharge_channel_title);
            item_recharge_channel_choose = view.findViewById(R.id.item_recharge_channel_choose);
        }
    }
}
