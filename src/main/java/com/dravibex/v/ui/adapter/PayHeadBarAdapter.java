/*
 * Binds PayListBean goods into cards and reports taps to a single onRechargeClick. The chosen
 * state is only read from isChoose: the host handles the tap, updates isChoose and rebinds. The
 * card layout comes from a protected field, so RechargeMovieAdapter reuses the same binding with
 * another layout.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.PayListBean;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.utils.LocalUtils;

import java.util.List;

/**
 * Goods cards of the VIP page: title, price, struck-through original price and description; the
 * chosen one (isChoose) is framed in the main colour. A tap reports its position.
 */
public class PayHeadBarAdapter extends BaseRecAdapter<PayListBean, PayHeadBarAdapter.ViewHolder> {
    /**
     * This field is read each time a holder is created, so a subclass must set it in its
     * constructor, before any holder exists.
     */
    protected int layout = R.layout.item_pay_head_bar;
    private onRechargeClick rechargeClick;

    public interface onRechargeClick {
        void onRecharge(int pos);
    }

    public PayHeadBarAdapter(List<PayListBean> list, Activity activity) {
        super(list, activity);
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        rechargeClick = onRechargeClick;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(layout));
    }

    @Override
    public void onHolder(ViewHolder holder, PayListBean bean, final int position) {
        // When getLang() returns true the card shows title and desc; when false it shows zhtitle
        // and zhdesc.
        boolean lang = LocalUtils.getInstance().getLang();
        holder.item_pay_goods_title.setText(lang ? bean.title : bean.zhtitle);
        holder.item_pay_goods_desc.setText(lang ? bean.desc : bean.zhdesc);
        holder.item_pay_goods_price.setText(bean.current_price);
        holder.item_pay_goods_original.setText(bean.original_price);
        int color = ContextCompat.getColor(activity, bean.isChoose ? R.color.maincolor : R.color.grayline);
        // The border is 2 dp wide, in the main colour when chosen and the grey line colour
        // otherwise, on a white fill.
        holder.itemView.setBackground(MyShape.setMyshapeStroke2(activity, 8, ImageUtil.dp2px(activity, 2), color, 0xFFFFFFFF));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeClick != null) {
                    // The position reported is the one captured when this row was bound. With no
                    // listener set, taps do nothing.
                    rechargeClick.onRecharge(position);
                }
            }
        });
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView item_pay_goods_title;
        TextView item_pay_goods_price;
        TextView item_pay_goods_original;
        TextView item_pay_goods_desc;

        ViewHolder(View view) {
            super(view);
            item_pay_goods_title = view.findViewById(R.id.item_pay_goods_title);
            item_pay_goods_price = view.findViewById(R.id.item_pay_goods_price);
            item_pay_goods_original = view.findViewById(R.id.item_pay_goods_original);
            item_pay_goods_desc = view.findViewById(R.id.item_pay_goods_desc);
            // The strike-through is set once per holder. Every holder shows the original price in
            // this view, so reuse keeps it right.
            item_pay_goods_original.setPaintFlags(item_pay_goods_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
