/*
 * Fills a list of home-page sections, one row per BaseLabelBean, each row being either a content
 * section or an ad slot. A content section shows a title and up to two nested lists of BaseVideo
 * items. The bean's style picks the bottom list's layout manager, whether its first item moves to
 * a separate top list, and the display type passed to PublicVideoListAdapter. An optional refresh
 * button fetches a new item set from "/video/refresh" and refills the lists already attached to
 * the nested adapters. "More" buttons, visibility flags and an extra bottom padding on the last
 * row are also set on every bind.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.BaseLabelBean;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.ShareUitls;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentMainAdapter extends BaseRecAdapter<BaseLabelBean, FragmentMainAdapter.ViewHolder> {

    /**
     * When true, the last row gets extra bottom padding, provided the "continue_look_close"
     * preference allows it.
     */
    public boolean mainFragmentContinueLookView;
    /**
     * List size as of the last NotifyDataSetChanged call; onHolder compares position with SIZE - 1
     * to find the last row.
     */
    public int SIZE;
    public int flag;
    private String channel_id;
    private SCOnItemClickListener scOnItemClickListener;
    /**
     * Callback shape for a refresh click that carries the paging state and both nested lists of a
     * row.
     */
    public interface onChangeClickLisenter{
        void onClick(int position, int page, int total_page, RecyclerView mItemBookStoareRcy, RecyclerView mItemBookStoareRcyBottom);
    }

    /**
     * Records the list size before refreshing. Code that calls plain notifyDataSetChanged leaves
     * SIZE stale, and the last-row padding then lands on the wrong row.
     */
    public void NotifyDataSetChanged() {
        SIZE=list.size();
        notifyDataSetChanged();
    }

    public onChangeClickLisenter onChangeClickLisenter;
    public void setOnChangeClickLisenter(onChangeClickLisenter onChangeClickLisenter) {
        this.onChangeClickLisenter = onChangeClickLisenter;
    }
    /**
     * With this constructor, flag stays 0 and the item listener stays null. The right-hand "more"
     * view then gets no click handler, and nested adapters get a null listener.
     */
    public FragmentMainAdapter(List<BaseLabelBean> list, Activity activity, String channel_id) {
        super(list, activity);
        this.channel_id=channel_id;
    }
    public FragmentMainAdapter(List<BaseLabelBean> list, Activity activity, String channel_id,SCOnItemClickListener<BaseVideo> scOnItemClickListener,int flag) {
        super(list, activity);
        this.flag=flag;
        this.channel_id=channel_id;
        this.scOnItemClickListener=scOnItemClickListener;
    }
    
    @Override
    public FragmentMainAdapter.ViewHolder onCreateHolder() {
        // Ad rows and content rows share one layout; onHolder switches between them by visibility.
        return new ViewHolder(getViewByRes(R.layout.item_book_stoare_lable_list));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseLabelBean bean, int position) {
        // Only ad_type 0 is a content section; any other value binds the row as an ad slot in the
        // last branch.
        if (bean.ad_type==0) {
            holder.itemBook_stoare_lable_layout.setVisibility(View.VISIBLE);
            holder.list_ad_view_layout.setVisibility(View.GONE);
            holder.mItemBookStoareLableTitle.setText(bean.getTitle());
            // Default display type for the single-list case. It stays 5 when the style is none of
            // 1, 4 or 5.
            int type = 5;
            // A new list per bind that the bottom adapter holds directly; the refresh handler
            // later refills this same list.
            List<BaseVideo> bottomList = new ArrayList<>();
            holder.mItemBookStoareHuanYiHuanLayout.setOnClickListener(null);
            // With no items, the top list is hidden and the bottom list loses its adapter. Its
            // layout manager is left as it was.
            if (bean.getList()==null|| bean.getList().isEmpty()){
                holder.mItemBookStoareRcy.setVisibility(View.GONE);
                holder.mItemBookStoareRcyBottom.setAdapter(null);
            } else {
                // Bottom layout by style: 5 scrolls horizontally, 1 and 2 use a 3-column grid, and
                // any other style uses a 2-column grid.
                if (bean.getStyle() == 5) {
                    LinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.mItemBookStoareRcyBottom.setLayoutManager(linearLayoutManager);
                }else {
                    GridLayoutManager gridLayoutManager = null;
                    if (bean.getStyle() == 1 || bean.getStyle() == 2){
                        gridLayoutManager = new GridLayoutManager(activity, 3);
                    }else {
                        gridLayoutManager = new GridLayoutManager(activity, 2);
                    }
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    holder.mItemBookStoareRcyBottom.setLayoutManager(gridLayoutManager);
                }

                PublicVideoListAdapter topAdapter = null;
                PublicVideoListAdapter bottomAdapter = null;
                List<BaseVideo> topList = null;

                // Styles 2 and 3 split the items. For example, style 3 with 4 items puts item 0
                // alone in a vertical top list with type 2. The other 3 items go to the 2-column
                // bottom grid with type 3.
                if (bean.getStyle() == 2||bean.getStyle()==3) {
                    holder.mItemBookStoareRcy.setVisibility(View.VISIBLE);
                    topList = new ArrayList<>();
                    LinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(activity);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    holder.mItemBookStoareRcy.setLayoutManager(linearLayoutManager);
                    topList.add(bean.getList().get(0));
                    topAdapter = new PublicVideoListAdapter(activity, 2, topList);
                    holder.mItemBookStoareRcy.setAdapter(topAdapter);
                    // subList(1, size) is taken only when there is more than the first item, so a
                    // single-item section gets an empty bottom list.
                    int size = bean.getList().size();
                    if (size > 1) {
                        bottomList.addAll(bean.getList().subList(1,size));
                    }
                    if (bean.getStyle() == 2){
                        bottomAdapter = new PublicVideoListAdapter(activity, 1, bottomList);
                    }else {
                        bottomAdapter = new PublicVideoListAdapter(activity, 3, bottomList);
                    }
                    holder.mItemBookStoareRcyBottom.setAdapter(bottomAdapter);
                } else {
                    // For other styles every item goes to the bottom list. Style 1 maps to type 1,
                    // style 4 to type 3, and everything else to type 5.
                    holder.mItemBookStoareRcy.setVisibility(View.GONE);
                    bottomList.addAll(bean.getList());
                    if (bean.getStyle() == 1) {
                        type = 1;
                    } else if (bean.getStyle() == 4) {
                        type = 3;
                    } else if (bean.getStyle() == 5) {
                        type = 5;
                    }
                    bottomAdapter = new PublicVideoListAdapter(activity, type, bottomList, scOnItemClickListener);
                    holder.mItemBookStoareRcyBottom.setAdapter(bottomAdapter);
                }
                // The refresh click handler is only attached when search is non-empty; the one of
                // an earlier bean on a recycled holder was cleared above.
                if (bean.search != null && !bean.search.isEmpty()) {
                    // The handler refills the same lists the adapters hold (bottomList and topList)
                    // instead of building new adapters, so notifyDataSetChanged on the captured
                    // adapters shows the new data.
                    final List topListCopy = topList;
                    // Final copies let the anonymous listener reach the adapters; topAdapterCopy
                    // is null unless the style is 2 or 3, and it is only used in that case.
                    final PublicVideoListAdapter bottomAdapterCopy = bottomAdapter;
                    final PublicVideoListAdapter topAdapterCopy = topAdapter;
                    holder.mItemBookStoareHuanYiHuanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One full turn around the icon's centre over 800 ms, played on each
                            // click whether or not the request succeeds.
                            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, 
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(800);
                            holder.mItemBookStoareHuanYiHuanImageView.startAnimation(rotateAnimation);
                            ReaderParams params = new ReaderParams(activity);
                            // Only the bean's recommend_id identifies which section to refresh.
                            params.putExtraParams("recommend_id",bean.recommend_id);
                            HttpUtils.getInstance(activity).sendRequestRequestParams("/video/refresh", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // Both lists are cleared once the response parses. If it
                                        // fails to parse, the section keeps its old items.
                                        List<BaseVideo> list = HttpUtils.getGson().fromJson(response, new TypeToken<List<BaseVideo>>() {
                                        }.getType());
                                        bottomList.clear();
                                        if (bean.getStyle() == 2||bean.getStyle()==3) {
                                            topListCopy.clear();
                                        }
                                        // A null or empty response leaves both lists cleared, so
                                        // the section shows no items, and bean keeps its old list.
                                        if (list != null && !list.isEmpty()) {
                                            // Storing the new items on the bean keeps a later
                                            // rebind of this row consistent with what the refresh
                                            // displayed.
                                            bean.setList(list);
                                            int size = list.size();
                                            if (bean.getStyle() == 2||bean.getStyle()==3) {
                                                topListCopy.add(list.get(0));
                                                if (size > 1) {
                                                    bottomList.addAll(list.subList(1,size));
                                                }
                                            }else {
                                                bottomList.addAll(list);
                                            }
                                        }
                                    } catch (Exception e) {

                                    } finally {
                                        // The finally block runs after a parse failure too; the
                                        // adapters are then redrawn with their unchanged lists.
                                        bottomAdapterCopy.notifyDataSetChanged();
                                        if (bean.getStyle() == 2||bean.getStyle()==3) {
                                            topAdapterCopy.notifyDataSetChanged();                                            
                                        }
                                    }
                                }

                                // Request errors are ignored, so the lists and the screen stay as
                                // they were.
                                @Override
                                public void onErrorResponse(String error) {

                                }
                            });
                        }
                    });
                }
            }

        // Opens PublicActivity with the section title, OPTION 0 and the bean's search value passed
        // as a Serializable extra.
        holder.mItemBookStoareMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(activity, PublicActivity.class);
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("OPTION", 0);
                    intent.putExtra("SearchFiledValue", (Serializable) bean.search);
                    activity.startActivity(intent);
            }
        });
            if (bean.isCan_more()){
                holder.mItemBookStoareMoreLayout.setVisibility(View.VISIBLE);
            }else {
                holder.mItemBookStoareMoreLayout.setVisibility(View.GONE);
            }
            if (bean.isCan_refresh()){
                holder.mItemBookStoareHuanYiHuanLayout.setVisibility(View.VISIBLE);
            }else {
                holder.mItemBookStoareHuanYiHuanLayout.setVisibility(View.GONE);
            }
            // The shared container around both buttons is shown only when "more" and refresh are
            // both allowed.
            if (bean.isCan_more()&&bean.isCan_refresh()){
                holder.item_book_stoare_more_huanyihuan_layout.setVisibility(View.VISIBLE);
            }else {
                holder.item_book_stoare_more_huanyihuan_layout.setVisibility(View.GONE);
            }
            // The click handler is attached only when an item listener was supplied. It reports
            // position 0, index 0 and a null item.
            if (bean.rightMore){
                holder.item_Book_stoare_more_layoutright.setVisibility(View.VISIBLE);
                if (scOnItemClickListener!=null) {
                    holder.item_Book_stoare_more_layoutright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                scOnItemClickListener.OnItemClickListener(0, 0, null);
                        }
                    });
                }
            } else {
                holder.item_Book_stoare_more_layoutright.setVisibility(View.GONE);
            }
        // The preference defaults to true when unset. With 0-based positions and SIZE 10, only
        // position 9 gets the 50 dp bottom padding, and every other row is reset to 0.
        if (mainFragmentContinueLookView&&ShareUitls.getBoolean(activity, "continue_look_close",true) && position == SIZE - 1) {
            holder.itemBook_stoare_lable_layout.setPadding(0, 0, 0, ImageUtil.dp2px(activity,50));
        } else {
            holder.itemBook_stoare_lable_layout.setPadding(0, 0, 0, 0);
        }
        } else {
            // Ad branch: the content area is hidden and the bean draws its ad into the frame,
            // passing 1 as the third argument.
            holder.itemBook_stoare_lable_layout.setVisibility(View.GONE);
            holder.list_ad_view_layout.setVisibility(View.VISIBLE);
            bean.setAd(activity,holder.list_ad_view_layout, 1);
        }
    }

    /**
     * Fields are package-private so the ViewBinding class in the same package can assign them;
     * ButterKnife.bind fills them when the holder is built.
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_book_stoare_more_huanyihuan_layout)
        LinearLayout item_book_stoare_more_huanyihuan_layout;
        @BindView(R.id.itemBook_stoare_lable_title)
        TextView mItemBookStoareLableTitle;
        @BindView(R.id.item_Book_stoare_rcy)
        RecyclerView mItemBookStoareRcy;
        @BindView(R.id.item_Book_stoare_more_layout)
        LinearLayout mItemBookStoareMoreLayout;
        @BindView(R.id.item_Book_stoare_huan_yi_huan_layout)
        LinearLayout mItemBookStoareHuanYiHuanLayout;
        @BindView(R.id.item_Book_stoare_huan_yi_huan_imageView)
        ImageView mItemBookStoareHuanYiHuanImageView;
        @BindView(R.id.itemBook_stoare_lable_image)
        ImageView itemBook_stoare_lable_image;
        @BindView(R.id.item_Book_stoare_rcy_bottom)
        RecyclerView mItemBookStoareRcyBottom;
        @BindView(R.id.itemBook_stoare_lable_layout)
        LinearLayout itemBook_stoare_lable_layout;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout list_ad_view_layout;
        @BindView(R.id.item_Book_stoare_more_layoutright)
        View item_Book_stoare_more_layoutright;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
