/*
 * Fills one item_mine_list row per MineModel through BaseListAdapter's getOwnView. An ad row hides
 * the normal layout and lets the model place its ad. Any other row gets an icon, a title, a
 * subtitle and at most one coloured tag. The local subTitle wins over the server's sub_title.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseListAdapter;
import com.dravibex.v.model.BaseTag;
import com.dravibex.v.model.MineModel;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyShape;

import java.util.List;

/**
 * Rows of the Mine list: the server's rows (icon URL, sub_title, tag), an ad row when ad_type is
 * not 0, and the local rows (icon resource, subTitle). isTopLine puts a gap above the row.
 */
public class MineListAdapter extends BaseListAdapter<MineModel> {

    public MineListAdapter(Activity activity, List<MineModel> list) {
        super(activity, list);
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_mine_list;
    }

    @Override
    public View getOwnView(int position, MineModel model, View view, ViewGroup parent) {
        // The top gap is set for every row, ad rows included, before the row type is checked.
        view.findViewById(R.id.item_mine_list_topline).setVisibility(model.isTopLine ? View.VISIBLE : View.GONE);
        if (model.ad_type != 0) {
            FrameLayout adLayout = view.findViewById(R.id.item_mine_list_ad);
            view.findViewById(R.id.item_mine_list_layout).setVisibility(View.GONE);
            adLayout.setVisibility(View.VISIBLE);
            model.setAd(activity, adLayout, 1);
            return view;
        }
        ImageView icon = view.findViewById(R.id.item_mine_list_icon);
        // A local resource wins over the icon URL. With neither set, the ImageView keeps whatever
        // it already showed.
        if (model.iconLocal != 0) {
            icon.setImageResource(model.iconLocal);
        } else if (!TextUtils.isEmpty(model.icon)) {
            MyGlide.GlideImageNoSize(activity, model.icon, icon);
        }
        ((TextView) view.findViewById(R.id.item_mine_list_title)).setText(model.title);
        ((TextView) view.findViewById(R.id.item_mine_list_sub)).setText(TextUtils.isEmpty(model.subTitle) ? model.sub_title : model.subTitle);
        // Only the first tag is shown. A null or empty tag list leaves the tag view as the layout
        // has it.
        if (model.tag != null && !model.tag.isEmpty()) {
            BaseTag tag = model.tag.get(0);
            TextView tagView = view.findViewById(R.id.item_mine_list_tag);
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag.tab);
            // Corners are 3 dp and an empty colour falls back to red. A colour string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            tagView.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 3), TextUtils.isEmpty(tag.color) ? Color.RED : Color.parseColor(tag.color)));
        }
        return view;
    }
}
