/*
 * One screen with two modes, chosen by the actor_id extra. Without it, initData first fetches the
 * areas and turns them into tabs. Choosing a tab stores area_id, resets pageNum to 1 and requests
 * that area's actors. With actor_id, it pages through that actor's videos. initInfo tells the
 * replies apart by the url that initData last set, and each list is replaced on page 1 and
 * extended on later pages.
 */
package com.dravibex.v.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.Actor;
import com.dravibex.v.model.ActorList;
import com.dravibex.v.model.ActorListItem;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.PublicPage;
import com.dravibex.v.model.VideoList;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.PublicVideoListAdapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Actors by area: the areas of /actor/area-list as tabs, the actors of the chosen area from
 * /actor/list in a grid. A tap opens this screen with actor_id (and title): the videos of that
 * actor from /actor/videos.
 */
public class ActorListActivity extends BaseActivity {

    /**
     * Null selects area mode; otherwise it holds the actor's id as a string and selects video
     * mode.
     */
    private String actor_id;
    /**
     * Set only by chooseArea and sent as area_id with /actor/list.
     */
    private int area_id;
    private LinearLayout areaLayout;
    private SCRecyclerView recyclerView;
    /**
     * Only one of the two lists and adapters is created, depending on the mode; the other stays
     * null.
     */
    private List<Actor> actorList;
    private List<BaseVideo> videoList;
    private ActorAdapter actorAdapter;
    private PublicVideoListAdapter videoAdapter;

    public static class AreaList {
        public List<ActorListItem> list;
    }

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.ActorListActivity_title;
        return R.layout.activity_actor_list;
    }

    @Override
    public void initView() {
        actor_id = intent.getStringExtra("actor_id");
        areaLayout = findViewById(R.id.activity_actor_area);
        recyclerView = findViewById(R.id.activity_actor_rcy);
        if (actor_id == null) {
            setupRecycleView(recyclerView, 1, 3);
            actorList = new ArrayList<>();
            actorAdapter = new ActorAdapter(actorList, activity, new SCOnItemClickListener<Actor>() {
                @Override
                public void OnItemClickListener(int section, int position, Actor actor) {
                    // The id is turned into a String because the new screen reads it with
                    // getStringExtra. A numeric extra would read back as null and open area mode
                    // again.
                    startActivity(new Intent(activity, ActorListActivity.class)
                            .putExtra("actor_id", actor.actor_id + "").putExtra("title", actor.getName()));
                }

                @Override
                public void OnItemLongClickListener(int section, int position, Actor actor) {
                }
            });
            recyclerView.setAdapter(actorAdapter);
        } else {
            ((TextView) findViewById(R.id.public_sns_topbar_title)).setText(intent.getStringExtra("title"));
            setupRecycleView(recyclerView, 1, 0);
            videoList = new ArrayList<>();
            videoAdapter = new PublicVideoListAdapter(activity, 17, videoList);
            recyclerView.setAdapter(videoAdapter);
        }
    }

    /**
     * The areas come first; then the pages of the chosen area's actors, or of the actor's videos.
     */
    @Override
    public void initData() {
        // A new ReaderParams for each request, so only the current mode's key, page_num and the
        // token are sent.
        readerParams = new ReaderParams(activity);
        if (actor_id != null) {
            url = "/actor/videos";
            readerParams.putExtraParams("actor_id", actor_id);
        } else if (areaLayout.getChildCount() == 0) {
            url = "/actor/area-list";
        } else {
            url = "/actor/list";
            readerParams.putExtraParams("area_id", area_id);
        }
        readerParams.putExtraParams("page_num", pageNum);
        httpUtils.sendRequestRequestParams(url, readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String response) {
        PublicPage page;
        // The area reply builds the tabs and returns early, leaving the load-more state alone. The
        // actor request follows from chooseArea.
        if (url.equals("/actor/area-list")) {
            List<ActorListItem> areas = gson.fromJson(response, AreaList.class).list;
            // Each tab's listener captures its own item, so a tap passes that item's area_id.
            for (final ActorListItem item : areas) {
                TextView tab = new TextView(activity);
                tab.setText(item.getArea_label());
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(ImageUtil.dp2px(activity, 15), 0, ImageUtil.dp2px(activity, 15), 0);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseArea(v, item.getArea_id());
                    }
                });
                areaLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            // With no areas, no tab is chosen and no actor request is made.
            if (!areas.isEmpty()) {
                chooseArea(areaLayout.getChildAt(0), areas.get(0).getArea_id());
            }
            return;
        } else if (url.equals("/actor/videos")) {
            VideoList bean = gson.fromJson(response, VideoList.class);
            page = bean;
            // Page 1 replaces the list, for a new area or a reload. Later pages append to it.
            if (pageNum == 1) {
                videoList.clear();
            }
            videoList.addAll(bean.list);
            videoAdapter.notifyDataSetChanged();
        } else {
            ActorList bean = gson.fromJson(response, ActorList.class);
            page = bean;
            if (pageNum == 1) {
                actorList.clear();
            }
            actorList.addAll(bean.list);
            actorAdapter.notifyDataSetChanged();
        }
        // Paging fields come from PublicPage. On page 2 of 3, more can load; on page 3 of 3,
        // loading more is switched off.
        recyclerView.setLoadingMoreEnabled(page.current_page < page.total_page);
    }

    /**
     * Colours the tapped tab and greys the others by view identity. It then resets pageNum so the
     * reply clears actorList, and requests the new area.
     */
    private void chooseArea(View tab, int id) {
        for (int i = 0; i < areaLayout.getChildCount(); i++) {
            ((TextView) areaLayout.getChildAt(i)).setTextColor(ContextCompat.getColor(activity, areaLayout.getChildAt(i) == tab ? R.color.maincolor : R.color.videoinfo_trysee_text_text));
        }
        area_id = id;
        pageNum = 1;
        initData();
    }

    /**
     * Binds each actor's avatar and name into item_actor; taps reach the listener given to the
     * constructor.
     */
    static class ActorAdapter extends BaseRecAdapter<Actor, ActorAdapter.ViewHolder> {

        ActorAdapter(List<Actor> list, Activity activity, SCOnItemClickListener<Actor> listener) {
            super(list, activity, listener);
        }

        @Override
        public ViewHolder onCreateHolder() {
            return new ViewHolder(getViewByRes(R.layout.item_actor));
        }

        @Override
        public void onHolder(ViewHolder holder, Actor actor, int position) {
            MyGlide.GlideImageHeadNoSize(activity, actor.avatar, holder.avatar);
            holder.name.setText(actor.getName());
        }

        static class ViewHolder extends BaseRecViewHolder {
            ImageView avatar;
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(R.id.item_actor_avatar);
                name = itemView.findViewById(R.id.item_actor_name);
            }
        }
    }
}
