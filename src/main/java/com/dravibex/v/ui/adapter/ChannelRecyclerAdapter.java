/*
 * Binds a list of Channels to a RecyclerView through BaseRecAdapter. onCreateHolder inflates
 * item_channel, and onHolder loads the icon with MyGlide and sets the name. The click listener is
 * passed to the base class, which handles taps.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.Channels;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * Grid cells of the channel list: icon and name. A tap reports the data position.
 */
public class ChannelRecyclerAdapter extends BaseRecAdapter<Channels, ChannelRecyclerAdapter.ViewHolder> {

    public ChannelRecyclerAdapter(Activity activity, List<Channels> list, SCOnItemClickListener listener) {
        super(list, activity, listener);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_channel));
    }

    @Override
    public void onHolder(ViewHolder holder, Channels channels, int position) {
        // Loaded on every bind, so a recycled cell shows the current channel's icon.
        MyGlide.GlideImageNoSize(activity, channels.getIcon(), holder.item_channel_icon);
        holder.item_channel_name.setText(channels.getChannel_name());
    }

    /**
     * Caches the two views so onHolder needs no lookups.
     */
    class ViewHolder extends BaseRecViewHolder {
        ImageView item_channel_icon;
        TextView item_channel_name;

        ViewHolder(View view) {
            super(view);
            item_channel_icon = view.findViewById(R.id.item_channel_icon);
            item_channel_name = view.findViewById(R.id.item_channel_name);
        }
    }
}
