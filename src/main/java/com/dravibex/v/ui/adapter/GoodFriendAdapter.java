/*
 * Shows a list of friends, each row holding a nickname and a creation time. Rows are inflated from
 * one layout, and ButterKnife binds the row's two text views in the holder's constructor. onHolder
 * copies the two bean fields into them.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.GoodFriendBean;

import java.util.List;

public class GoodFriendAdapter extends BaseRecAdapter<GoodFriendBean.GoodFriendListBean, GoodFriendAdapter.ViewHolder> {


    public GoodFriendAdapter(List<GoodFriendBean.GoodFriendListBean> list, Activity context) {
        super(list, context);
    }

    @Override
    public GoodFriendAdapter.ViewHolder onCreateHolder() {
        // Inflating with a null parent means the root's layout_ attributes from XML are not
        // applied to the row.
        return new GoodFriendAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_promote_friend,null));
    }

    @Override
    public void onHolder(GoodFriendAdapter.ViewHolder holder, GoodFriendBean.GoodFriendListBean bean, int position) {
        // Both fields are shown as given, with no formatting of the time string.
        holder.itemPromoteTitle.setText(bean.nickname);
        holder.itemPromoteTime.setText(bean.created_at);
    }

    class ViewHolder extends BaseRecViewHolder {

        @BindView(R.id.item_promote_title)
        TextView itemPromoteTitle;
        @BindView(R.id.item_promote_time)
        TextView itemPromoteTime;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
