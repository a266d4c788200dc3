/*
 * Fetches the channel list from "/channel/list", shows it in a recycler view, and opens a content
 * listing for whichever channel is tapped. initView creates channelList, builds the adapter around
 * it and sets url. initData sends the request using that url. initInfo receives the JSON, replaces
 * channelList's contents in place and toggles the empty-state view. The adapter was built with
 * this same list object, so channelList is refilled rather than reassigned.
 */
package com.dravibex.v.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.model.Channels;
import com.dravibex.v.model.SearchFiledValue;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.ChannelRecyclerAdapter;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelListActivity extends BaseActivity {

    @BindView(R.id.public_recycleview_layout)
    View public_recycleview_layout;
    @BindView(R.id.public_recycleview)
    SCRecyclerView public_recycleview;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    /**
     * Built in initView around channelList and told to redraw after every refill in initInfo.
     */
    private ChannelRecyclerAdapter channelRecyclerAdapter;
    //频道数据集合
    private List<Channels> channelList;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.channel;
        // The shared activity_public layout supplies the recycler view and empty-state views bound
        // above.
        return R.layout.activity_public;
    }

    @Override
    public void initData() {
        // A fresh ReaderParams is built for each request and no extra parameters are added. url
        // must already hold "/channel/list", which the end of initView sets.
        params = new ReaderParams(context);
        HttpUtils.getInstance(context).sendRequestRequestParams(url, params.generateParamsJson(), true, listener);
    }

    @Override
    public void initInfo(String result) {
        // An empty response returns early, so the previous list stays on screen and the
        // empty-state view is hidden rather than shown.
        if (TextUtils.isEmpty(result)) {
            fragment_option_noresult.setVisibility(View.GONE);
            return;
        }
        ChannelListItemBeen channelListItemBeen = gson.fromJson(result, ChannelListItemBeen.class);
        // Cleared and refilled in place, so the list object handed to the adapter in initView
        // stays the one it draws from.
        channelList.clear();
        channelList.addAll(channelListItemBeen.list);
        channelRecyclerAdapter.notifyDataSetChanged();
        // The empty-state view follows the refilled list: {"list":[]} shows it, and a response
        // with three channels hides it.
        if (channelList.isEmpty()) {
            fragment_option_noresult.setVisibility(View.VISIBLE);
        } else {
            fragment_option_noresult.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        public_recycleview_layout.setVisibility(View.VISIBLE);
        setupRecycleView(public_recycleview, 1, 3);
        channelList = new ArrayList();
        channelRecyclerAdapter = new ChannelRecyclerAdapter(context, channelList, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int section, int position, Object item) {
                long nowTime = System.currentTimeMillis();
                //防暴击
                if (nowTime - lastClickTime <= 800) {
                    return;
                }
                lastClickTime = nowTime;
                Intent intent = new Intent();
                // Channel id "0" opens BaseOptionActivity with OPTION 16 and a weekly-rank right
                // title. Any other id opens PublicActivity filtered by that channel.
                if (channelList.get(position).getChannel_id().equals("0")) {
                    intent.setClass(context, BaseOptionActivity.class);
                    intent.putExtra("title", channelList.get(position).getChannel_name());
                    intent.putExtra("rightTitle", LanguageUtil.getString(context, R.string.weeks_rank));
                    intent.putExtra("OPTION", 16);
                } else {
                    //其他频道
                    ArrayList<SearchFiledValue> searchFiledValues = new ArrayList<>();
                    Channels channels = channelList.get(position);
                    // The filter list has a single entry: channel id "7" gives
                    // [("channel_id","7")], passed under "SearchFiledValue" with OPTION 0.
                    SearchFiledValue searchFiledValue = new SearchFiledValue("channel_id", channels.getChannel_id());
                    searchFiledValues.add(searchFiledValue);
                    intent.setClass(context, PublicActivity.class);
                    intent.putExtra("title", channels.getChannel_name());
                    intent.putExtra("SearchFiledValue", searchFiledValues);
                    intent.putExtra("OPTION", 0);
                }
                context.startActivity(intent);
            }

            @Override
            public void OnItemLongClickListener(int section, int position, Object item) {

            }
        });
        public_recycleview.setAdapter(channelRecyclerAdapter);
        // Set last in initView; initData reads url when it builds the request.
        url = "/channel/list";
    }


    /**
     * Gson target for the response. Only the "list" array is mapped, with each element becoming a
     * Channels.
     */
    public class ChannelListItemBeen {

        public List<Channels> list;

    }

}
