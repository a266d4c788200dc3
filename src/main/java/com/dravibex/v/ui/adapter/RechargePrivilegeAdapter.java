/*
 * Binds VipPrivilege entries into grid cells, each an icon loaded through MyGlide with its title.
 * There is no click handling.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.VipPayBean;
import com.dravibex.v.ui.utils.MyGlide;

import java.util.List;

/**
 * VIP privileges: an icon with its name, one grid cell each.
 */
public class RechargePrivilegeAdapter extends BaseRecAdapter<VipPayBean.VipPrivilege, RechargePrivilegeAdapter.ViewHolder> {

    public RechargePrivilegeAdapter(List<VipPayBean.VipPrivilege> list, Activity activity) {
        super(list, activity);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_recharge_privilege));
    }

    @Override
    public void onHolder(ViewHolder holder, VipPayBean.VipPrivilege bean, int position) {
        // Both the image and the title are written on every bind because cells are reused.
        MyGlide.GlideImageNoSize(activity, bean.img, holder.item_recharge_privilege_img);
        holder.item_recharge_privilege_title.setText(bean.title);
    }

    class ViewHolder extends BaseRecViewHolder {
        ImageView item_recharge_privilege_img;
        TextView item_recharge_privilege_title;

        ViewHolder(View view) {
            super(view);
            item_recharge_privilege_img = view.findViewById(R.id.item_recharge_privilege_img);
            // Views are found once per holder rather than on every bind.
            item_recharge_privilege_title = view.findViewById(R.id.item_recharge_privilege_title);
        }
    }
}
