/*
 * Binds each Topic of the discover list into one item_discover row that holds both a topic layout
 * and an ad container. onHolder picks one of the two by ad_type and hides the other. A topic row
 * gets its cover through MyGlide, its name and a formatted count line. An ad row hands the
 * container to the Topic's own setAd. Taps are left to the listener given to the base adapter.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.Topic;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.LanguageUtil;

import java.util.List;

/**
 * Topic rows of the discover page: cover, name and counts, or an ad when ad_type is non-zero.
 * A tap reports the data position.
 */
public class DiscoverAdapter extends BaseRecAdapter<Topic, DiscoverAdapter.ViewHolder> {

    /**
     * The listener goes to BaseRecAdapter; this class sets no click handler of its own.
     */
    public DiscoverAdapter(Activity activity, List<Topic> list, SCOnItemClickListener listener) {
        super(list, activity, listener);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_discover));
    }

    @Override
    public void onHolder(ViewHolder holder, Topic topic, int position) {
        // Each branch sets the visibility of both layouts because holders are reused: a holder
        // that last showed an ad may now get a topic, and the reverse.
        if (topic.ad_type == 0) {
            holder.item_discover_layout.setVisibility(View.VISIBLE);
            holder.list_ad_view_layout.setVisibility(View.GONE);
            MyGlide.GlideImageNoSize(activity, topic.getCover(), holder.item_discover_cover);
            holder.item_discover_name.setText(topic.getTopic_name());
            // The format string takes video_num first and play_num second; swapping the arguments
            // swaps the numbers shown.
            holder.item_discover_num.setText(String.format(LanguageUtil.getString(activity, R.string.discover_topic_num),
                    topic.getVideo_num(), topic.getPlay_num()));
        } else {
            holder.item_discover_layout.setVisibility(View.GONE);
            holder.list_ad_view_layout.setVisibility(View.VISIBLE);
            topic.setAd(activity, holder.list_ad_view_layout, 1);
        }
    }

    class ViewHolder extends BaseRecViewHolder {
        View item_discover_layout;
        ImageView item_discover_cover;
        TextView item_discover_name;
        TextView item_discover_num;
        FrameLayout list_ad_view_layout;

        ViewHolder(View view) {
            super(view);
            item_discover_layout = view.findViewById(R.id.item_discover_layout);
            item_discover_cover = view.findViewById(R.id.item_discover_cover);
            item_discover_name = view.findViewById(R.id.item_discover_name);
            item_discover_num = view.findViewById(R.id.item_discover_num);
            list_ad_view_layout = view.findViewById(R.id.list_ad_view_layout);
        }
    }
}
