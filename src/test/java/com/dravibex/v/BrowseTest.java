/*
 * Robolectric tests of browsing: the category filter and its paging, search with its keyword
 * history, rank periods, topics, the channel list, the VIP zone and actors. Names such as "Movie
 * 1" are the stub server's seeded videos, so the expected lists follow its data. The names helpers
 * read a list through its adapter, creating and binding a holder for every position, so rows off
 * the screen count as well. launch closes the service notice, and click, tap, submit and back each
 * settle afterwards, so each step's network answers land before the next assertion reads the
 * screen.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.ui.activity.ActorListActivity;
import com.dravibex.v.ui.activity.BaseOptionActivity;
import com.dravibex.v.ui.activity.ChannelListActivity;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.fragment.CategoryFragment;
import com.dravibex.v.ui.fragment.DiscoverFragment;
import com.dravibex.v.ui.fragment.MainFragment;
import com.dravibex.v.ui.fragment.PublicSecondaryFragment;
import com.dravibex.v.utils.ShareUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /** The video names that the list's rows show, after its header rows. */
    private static List<String> names(RecyclerView list, int headers) {
        // Holders come from the adapter, not from the RecyclerView's laid-out children. Every
        // position from headers on is bound. For example, headers 1 and a count of 10 give the
        // names at positions 1 to 9.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int p = headers; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(p));
            adapter.bindViewHolder(holder, p);
            // Every non-header row is taken to hold the name view of a video row.
            names.add(((TextView) holder.itemView.findViewById(R.id.item_publicvideolistadapter_name)).getText().toString());
        }
        return names;
    }

    /** The names listed by the first page of a pager of video lists. */
    private static List<String> names(ViewPager pager) {
        // The fragment returned for page 0 must already have a view, since getView() is null for a
        // fragment not yet created.
        Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return names(first.getView().findViewById(R.id.public_recycleview), 0);
    }

    /** The first fragment of the class, looked for among the screen's pages, then inside them. */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        // Direct fragments are checked first, so a match on this level wins over one nested
        // inside.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Then each fragment's child manager is searched depth first; null comes back when no
        // fragment of the class exists at any depth.
        for (Fragment f : fm.getFragments()) {
            T inner = fragment(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Starts the app and closes the service notice that it shows over the main screen. */
    private static MainActivity launch() {
        // The server is started before the app so the first requests are answered.
        AppRun.server();
        MainActivity main = StartTest.launch();
        // The notice is a PopupWindow, so it is found through the application's shadow, not the
        // activity's views.
        PopupWindow notice = shadowOf(BWNApplication.applicationContext).getLatestPopupWindow();
        // The notice is closed with its button labelled by public_sure.
        click(AppRun.find(notice.getContentView(), main.getString(R.string.public_sure)));
        return main;
    }

    private static void click(View view) {
        view.performClick();
        AppRun.settle();
    }

    /** Taps the cell of the grid that shows the text. */
    private static void tap(AdapterView<?> grid, String text) {
        View cell = AppRun.find(grid, text);
        // The position comes from the cell's view, and the row id is passed as 0.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        AppRun.settle();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void submit(BaseOptionActivity search, String keyword) {
        // The search field is a field of BaseOptionActivity and is used directly.
        search.fragment_store_search_Bookname.setText(keyword);
        // Sending IME_ACTION_SEARCH through onEditorAction runs the field's editor action as the
        // keyboard's search key would.
        search.fragment_store_search_Bookname.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle();
    }

    private static void back(MainActivity main) {
        // onKeyDown is called directly, so the activity's own back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle();
    }

    @Test
    public void categoryFilterNarrowsTheListAndPagesOn() {
        MainActivity main = launch();
        click(main.findViewById(R.id.activity_main_2));
        View view = fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.public_recycleview);
        List<String> firstPage = Arrays.asList("Movie 1", "Movie 2", "Movie 3", "Series 1", "Series 2", "Series 3",
                "Anime 1", "Anime 2", "Anime 3");
        // One header row, the filter block, comes before the videos; nine videos fill the first
        // page.
        assertEquals(firstPage, names(list, 1));
        // a page that fails to load is asked for again on the next scroll
        AppRun.server().stop();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        AppRun.server();
        // Scrolling up and down again asks for the failed page a second time, and now it loads.
        list.scrollToPosition(0);
        AppRun.settle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        // The second page adds three dramas after the first nine, at positions 9 to 11.
        assertEquals(Arrays.asList("Drama 1", "Drama 2", "Drama 3"), names(list, 1).subList(9, 12));
        list.scrollToPosition(0);
        AppRun.settle();
        // a channel brings its own genre row
        click(AppRun.find(view, "Movies"));
        // Choosing the Movies channel shows its own genre row, and Action narrows the three movies
        // to two.
        assertEquals(Arrays.asList("Movie 1", "Movie 2", "Movie 3"), names(list, 1));
        click(AppRun.find(view, "Action"));
        assertEquals(Arrays.asList("Movie 1", "Movie 3"), names(list, 1));
        // all channels chosen and paged on: back starts again from the first page
        click(AppRun.find(view, "All"));
        // With All chosen, scrolling to the end loads the second page: 9 + 3 = 12 videos.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.settle();
        assertEquals(12, names(list, 1).size());
        list.scrollToPosition(0);
        AppRun.settle();
        // back clears the filters once, then it is the activity's
        back(main);
        assertEquals(firstPage, names(list, 1));
        assertNull(AppRun.find(view, "Action"));
        // With no filter left, back reaches the activity, which shows its exit toast.
        back(main);
        assertEquals(main.getString(R.string.MainActivity_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchListsMatchesByTabAndKeepsTheKeywords() {
        MainActivity main = launch();
        click(main.findViewById(R.id.activity_main_2));
        click(fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView().findViewById(R.id.fragment_store_top_serach));
        BaseOptionActivity search = AppRun.next(main, BaseOptionActivity.class);
        AppRun.settle();
        assertEquals(9, names(search.activity_baseoption_viewpage).size());
        // an empty keyword with none before does nothing
        submit(search, "");
        // With no earlier keyword an empty search keeps the results pager hidden.
        assertEquals(View.GONE, search.activity_baseoption_viewpage_srach.getVisibility());
        submit(search, "drama");
        assertEquals(View.VISIBLE, search.activity_baseoption_viewpage_srach.getVisibility());
        // The results have a tab per channel with a match; drama matches only the Short drama
        // channel.
        assertNotNull(AppRun.find(search.public_selection_XTabLayout_serach_result, "Short drama"));
        assertEquals(Arrays.asList("Drama 1", "Drama 2", "Drama 3"), names(search.activity_baseoption_viewpage_srach));
        submit(search, "movie");
        assertEquals(Arrays.asList("Movie 1", "Movie 2", "Movie 3"), names(search.activity_baseoption_viewpage_srach));
        // The history keeps the newest keyword first, joined by '-', so movie after drama gives
        // movie-drama.
        assertEquals("movie-drama", ShareUitls.getString(search, "searchHistory", null));
        // the last result tab chosen, then a hot-word tab after cancel
        click(AppRun.find(search.public_selection_XTabLayout_serach_result, "Short drama"));
        // cancel returns to the hot words; blank input is ignored, empty input repeats the last keyword
        click(search.findViewById(R.id.fragment_store_search_cancle));
        // Top rated is the second hot-word tab, so the pager moves to page 1.
        click(AppRun.find(search.findViewById(R.id.public_selection_XTabLayout), "Top rated"));
        assertEquals(1, search.activity_baseoption_viewpage.getCurrentItem());
        // Two spaces count as blank and the results stay hidden.
        submit(search, "  ");
        assertEquals(View.GONE, search.activity_baseoption_viewpage_srach.getVisibility());
        // An empty search after a past keyword puts the last one, movie, back in the field and
        // shows its results.
        submit(search, "");
        assertEquals("movie", search.fragment_store_search_Bookname.getText().toString());
        assertEquals(View.VISIBLE, search.activity_baseoption_viewpage_srach.getVisibility());
        click(search.findViewById(R.id.fragment_store_search_cancle));
        // Tapping a history cell searches it again and moves it to the front without a duplicate:
        // drama-movie.
        tap(search.findViewById(R.id.fragment_store_search_history_GridView), "drama");
        assertEquals(Arrays.asList("Drama 1", "Drama 2", "Drama 3"), names(search.activity_baseoption_viewpage_srach));
        assertEquals("drama-movie", ShareUitls.getString(search, "searchHistory", null));
    }

    @Test
    public void rankPeriodReloadsTheList() {
        MainActivity main = launch();
        click(main.findViewById(R.id.main_tiktok));
        tap(fragment(main.getSupportFragmentManager(), MainFragment.class).getView().findViewById(R.id.store_entrance_grid_male), "Rank");
        BaseOptionActivity rank = AppRun.next(main, BaseOptionActivity.class);
        AppRun.settle();
        assertNotNull(AppRun.find(rank.findViewById(R.id.public_selection_XTabLayout), "Newest"));
        // the first period (the last year's videos) by hot
        assertEquals(Arrays.asList("Series 1", "Movie 1", "Anime 1", "Drama 1", "Drama 2"), names(rank.activity_baseoption_viewpage));
        // The top bar's right button shows the period choices in public_selection_rank.
        click(rank.findViewById(R.id.public_sns_topbar_right_other));
        click(AppRun.find(rank.findViewById(R.id.public_selection_rank), "All time"));
        // All time lists all twelve seeded videos, the fifth being Movie 2, and the top bar shows
        // the chosen period.
        assertEquals(12, names(rank.activity_baseoption_viewpage).size());
        assertEquals("Movie 2", names(rank.activity_baseoption_viewpage).get(4));
        assertEquals("All time", ((TextView) rank.findViewById(R.id.public_sns_topbar_right_tv)).getText().toString());
    }

    @Test
    public void topicTapListsItsVideos() {
        MainActivity main = launch();
        click(main.findViewById(R.id.activity_main_3));
        RecyclerView topics = fragment(main.getSupportFragmentManager(), DiscoverFragment.class).getView()
                .findViewById(R.id.public_recycleview);
        assertNotNull(AppRun.find(topics, "Weekend movies"));
        // The first topic is clicked through its holder at position 0, the row showing Weekend
        // movies.
        click(topics.findViewHolderForAdapterPosition(0).itemView);
        PublicActivity topic = AppRun.next(main, PublicActivity.class);
        AppRun.settle();
        assertEquals("Weekend movies", ((TextView) topic.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        RecyclerView list = fragment(topic.getSupportFragmentManager(), PublicSecondaryFragment.class).getView()
                .findViewById(R.id.public_recycleview);
        // The topic's list has no header row, so names start at position 0.
        assertEquals(Arrays.asList("Movie 1", "Movie 2", "Movie 3"), names(list, 0));
    }

    @Test
    public void channelTapOpensItsListAndChannelZeroTheRank() {
        // The result is unused; launch still starts the server, the app and the notice.
        launch();
        // The channel list is built directly, not from a tap in the app.
        ChannelListActivity channels = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        AppRun.settle();
        RecyclerView grid = channels.findViewById(R.id.public_recycleview);
        View series = grid.findContainingItemView(AppRun.find(grid, "Series"));
        // a double tap opens one screen
        series.performClick();
        series.performClick();
        PublicActivity list = AppRun.next(channels, PublicActivity.class);
        assertNull(shadowOf(channels).getNextStartedActivity());
        AppRun.settle();
        assertEquals("Series", ((TextView) list.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        // The channel screen hosts a CategoryFragment set to that channel, with its own header
        // row.
        View filter = fragment(list.getSupportFragmentManager(), CategoryFragment.class).getView();
        assertEquals(Arrays.asList("Series 1", "Series 2", "Series 3"), names(filter.findViewById(R.id.public_recycleview), 1));
        // The Rank cell opens the rank screen instead of a channel list; its tabs include Top
        // rated.
        click(grid.findContainingItemView(AppRun.find(grid, "Rank")));
        BaseOptionActivity rank = AppRun.next(channels, BaseOptionActivity.class);
        AppRun.settle();
        assertNotNull(AppRun.find(rank.findViewById(R.id.public_selection_XTabLayout), "Top rated"));
    }

    /** The entrance grid of the home tab's Short drama channel. */
    private static AdapterView<?> entrances(MainActivity main) {
        // Page 4 of the main pager is the home tab. Page 3 of its channel pager is checked to be
        // Short drama before its grid is used.
        Fragment home = ((FragmentPagerAdapter) main.activity_main_FrameLayout.getAdapter()).getItem(4);
        ViewPager channels = home.getView().findViewById(R.id.fragment_public_main_viewpager);
        assertEquals("Short drama", channels.getAdapter().getPageTitle(3).toString());
        // The switch is made without animation, and the settle lets that channel's page load its
        // grid.
        channels.setCurrentItem(3, false);
        AppRun.settle();
        return ((FragmentPagerAdapter) channels.getAdapter()).getItem(3).getView().findViewById(R.id.store_entrance_grid_male);
    }

    @Test
    public void vipZoneTabsListTheirChannelsVipVideos() {
        MainActivity main = launch();
        AdapterView<?> grid = entrances(main);
        // a double tap opens one screen
        View vip = AppRun.find(grid, "VIP");
        // The first click has no settle, so the tap right after it is a double tap; only one zone
        // screen must start.
        grid.performItemClick(vip, grid.getPositionForView(vip), 0);
        tap(grid, "VIP");
        BaseOptionActivity zone = AppRun.next(main, BaseOptionActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
        AppRun.settle();
        assertEquals("VIP", ((TextView) zone.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        // AppRun.text lists only visible TextViews, so there are exactly three tabs in this order.
        assertEquals("Movies\nSeries\nAnime\n", AppRun.text(zone.findViewById(R.id.public_selection_XTabLayout)));
        assertEquals(Arrays.asList("Movie 3"), names(zone.activity_baseoption_viewpage));
        click(AppRun.find(zone.findViewById(R.id.public_selection_XTabLayout), "Series"));
        ViewPager pager = zone.activity_baseoption_viewpage;
        assertEquals(1, pager.getCurrentItem());
        Fragment series = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The Series tab turns the pager to page 1, whose list has no header and shows Series 2.
        assertEquals(Arrays.asList("Series 2"), names(series.getView().findViewById(R.id.public_recycleview), 0));
    }

    @Test
    public void actorsOfAnAreaAndTheVideosOfAnActor() {
        MainActivity main = launch();
        tap(entrances(main), "Actors");
        ActorListActivity actors = AppRun.next(main, ActorListActivity.class);
        AppRun.settle();
        RecyclerView grid = actors.findViewById(R.id.activity_actor_rcy);
        assertEquals("Actor 1\nActor 2\nActor 3\n", AppRun.text(grid));
        // Overseas replaces the three actors with three others.
        click(AppRun.find(actors.findViewById(R.id.activity_actor_area), "Overseas"));
        assertEquals("Actor 4\nActor 5\nActor 6\n", AppRun.text(grid));
        click(grid.findContainingItemView(AppRun.find(grid, "Actor 4")));
        // The actor's videos come up in another ActorListActivity titled with the actor's name.
        ActorListActivity videos = AppRun.next(actors, ActorListActivity.class);
        AppRun.settle();
        assertEquals("Actor 4", ((TextView) videos.findViewById(R.id.public_sns_topbar_title)).getText().toString());
        RecyclerView list = videos.findViewById(R.id.activity_actor_rcy);
        assertEquals(Arrays.asList("Movie 1", "Anime 3", "Drama 3"), names(list, 0));
        // a double tap on a video opens it once
        View movie = list.findContainingItemView(AppRun.find(list, "Movie 1")).findViewById(R.id.item_publicvideolistadapter_layout);
        // Two clicks must start a single player, carrying the video as a serialized BaseVideo with
        // id 1.
        movie.performClick();
        movie.performClick();
        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(1, ((BaseVideo) open.getSerializableExtra("baseVideo")).video_id);
        assertNull(shadowOf(videos).getNextStartedActivity());
    }
}
