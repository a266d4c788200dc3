/*
 * Supplies the cells of a list or grid view from a MainTags list, inflating one shared layout and
 * filling it in one of two ways depending on flag. getView reuses convertView, so each branch
 * resets what the other branch sets: the icon's visibility and the title background.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.model.MainTags;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyShape;

import java.util.List;

/**
 * Entrance grid under the home banner. flag 0: king_kong entries, icon over title;
 * flag 1: tags, the name on a grey chip.
 */
public class BannerBottomItemAdapter extends BaseAdapter {
    private Activity activity;
    private int flag;
    private List<MainTags> list;

    public BannerBottomItemAdapter(Activity activity, int flag, List<MainTags> list) {
        this.activity = activity;
        this.flag = flag;
        this.list = list;
    }

    /**
     * Takes effect only on the next getView; cells already drawn keep their old look until the
     * host view asks for them again.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MainTags getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not an item, and changes when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_banner_bottom, parent, false);
        }
        ImageView icon = convertView.findViewById(R.id.item_banner_bottom_icon);
        TextView title = convertView.findViewById(R.id.item_banner_bottom_title);
        MainTags mainTags = list.get(position);
        if (flag == 0) {
            icon.setVisibility(View.VISIBLE);
            MyGlide.GlideImage(activity, mainTags.icon, icon);
            title.setText(mainTags.getTitle());
            // Clears a chip background left over from when this recycled cell was last drawn with
            // flag 1.
            title.setBackground(null);
        } else {
            icon.setVisibility(View.GONE);
            title.setText(mainTags.name);
            // The chip shape is built by MyShape from 10dp converted to pixels and the graybg
            // colour.
            title.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), activity.getResources().getColor(R.color.graybg)));
        }
        return convertView;
    }
}
