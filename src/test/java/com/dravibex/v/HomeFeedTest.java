/*
 * Checks the home tab's channel feeds against the stub server's content: the banner pages,
 * entrance grid items and section rows each channel shows, how a section's refresh button swaps
 * its videos, and how the continue-watching bar follows the last watched video. Each test starts
 * the server and the app, selects a channel by its tab title, then reads the feed's RecyclerView
 * row by row. The helpers turn views into short strings, so expected layouts are written as lists
 * such as "Movies +more".
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.SplashActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.fragment.MainFragment;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeTabShowsTheChannelFeed() {
        AppRun.server();
        MainActivity main = StartTest.launch();
        MainFragment movies = channel(main, "Movies");
        // The Movies channel shows a single banner page and two entrance items; its feed has one
        // titled section with a more button, an empty ad slot, and a section with only a refresh
        // button.
        assertEquals(1, ((ViewPager) movies.getView().findViewById(R.id.store_banner_male)).getAdapter().getCount());
        assertEquals("Action\nComedy\n", AppRun.text(movies.getView().findViewById(R.id.store_entrance_grid_male)));
        // Each entry comes from rows: a title followed by " +more" or " +refresh" for each shown
        // button, or "no ad" for a row that shows neither a label nor an ad.
        assertEquals("[Movies +more, no ad, Worth a look +refresh]", rows(movies).toString());

        MainFragment drama = channel(main, "Short drama");
        assertEquals(2, ((ViewPager) drama.getView().findViewById(R.id.store_banner_male)).getAdapter().getCount());
        assertEquals("History\nVIP\nDramas\nActors\nRank\n", AppRun.text(drama.getView().findViewById(R.id.store_entrance_grid_male)));
        // Short drama has two banner pages and five entrances, and its fourth entry is an ad whose
        // first child is described as "Join VIP".
        assertEquals("[Hot short dramas +more +refresh, Try before you buy +more, ad Join VIP, Series to binge +more +refresh,"
                + " Anime +more +refresh, New this week +refresh]", rows(drama).toString());
    }

    @Test
    public void shuffleShowsTheServersNextPick() {
        AppRun.server();
        MainFragment drama = channel(StartTest.launch(), "Short drama");
        // Position 6 is "New this week", the last section in the list checked above and the one
        // with only a refresh button.
        View row = row(drama, 6);
        assertEquals("[Drama 3, Anime 1, Series 1, Movie 1]", names(row, new ArrayList<>()).toString());
        // The refresh asks the server for the next pick and rebinds the same row view, so the same
        // object is read again.
        row.findViewById(R.id.item_Book_stoare_huan_yi_huan_layout).performClick();
        AppRun.settle();
        assertEquals("[Series 2, Series 3, Anime 1, Anime 2]", names(row, new ArrayList<>()).toString());
        // scrolled away and back, the row is bound again from its section
        ((RecyclerView) drama.getView().findViewById(R.id.public_recycleview)).scrollBy(0, -100_000);
        assertEquals("[Series 2, Series 3, Anime 1, Anime 2]", names(row(drama, 6), new ArrayList<>()).toString());
    }

    @Test
    public void continueWatchingShowsTheLastVideoUntilClosed() {
        PlayerTest.host();
        MainActivity first = StartTest.launch();
        // Posts a watch log for video 4 at 30 seconds straight through HttpUtils and waits for the
        // server's answer before going on.
        ReaderParams params = new ReaderParams(first);
        params.putExtraParams("video_id", 4);
        params.putExtraParams("watch_time", 30);
        boolean[] posted = {false};
        HttpUtils.getInstance(first).sendRequestRequestParams("/user/add-watch-log", params.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                posted[0] = true;
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
        assertTrue(AppRun.waitFor(() -> posted[0]));

        // The bar is built when the feed first loads, so it shows from the next start on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.waitFor(splash::isFinishing));
        MainActivity main = AppRun.next(splash, MainActivity.class);
        AppRun.settle();
        MainFragment drama = channel(main, "Short drama");
        View feed = drama.getView();
        // Video 4 is Series 1, so the bar names it, and its go button opens the detail screen with
        // that id.
        assertEquals("Series 1", ((TextView) feed.findViewById(R.id.item_mainfragment_continue_look_name)).getText().toString());
        feed.findViewById(R.id.item_mainfragment_continue_look_go).performClick();
        Intent go = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoLookActivity.class.getName(), go.getComponent().getClassName());
        assertEquals(4, ((BaseVideo) go.getSerializableExtra("baseVideo")).video_id);

        // Another video watched and left: back on home the bar names it.
        PlayerTest.find(row(drama, 6), "Movie 1").performClick();
        PlayerTest.start(shadowOf(main).getNextStartedActivity()).pause();
        TextView name = feed.findViewById(R.id.item_mainfragment_continue_look_name);
        assertTrue(AppRun.waitFor(() -> "Movie 1".contentEquals(name.getText())));
        PlayerTest.release();

        AppRun.settle();
        feed.findViewById(R.id.item_mainfragment_continue_look_close).performClick();
        // After close the name view is removed from the feed, not only hidden, so findViewById
        // returns null.
        assertNull(feed.findViewById(R.id.item_mainfragment_continue_look_name));
        // started again from the launcher, the same home comes back: its list keeps no room for the bar
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.waitFor(again::isFinishing));
        ((SCRecyclerView) feed.findViewById(R.id.public_recycleview)).refresh();
        AppRun.settle();
        assertNull(feed.findViewById(R.id.item_mainfragment_continue_look_name));
        assertEquals(0, row(drama, 6).findViewById(R.id.itemBook_stoare_lable_layout).getPaddingBottom());
    }

    /** Shows the channel with this title on the home tab (the start page) and returns its feed. */
    private static MainFragment channel(MainActivity main, String title) {
        // The home page is whichever fragment the main pager currently shows, which is the start
        // page right after launch.
        Fragment home = ((FragmentPagerAdapter) main.activity_main_FrameLayout.getAdapter()).getItem(main.activity_main_FrameLayout.getCurrentItem());
        ViewPager pager = home.getView().findViewById(R.id.fragment_public_main_viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                // a tab tap scrolls smoothly, which does not finish under the host
                pager.setCurrentItem(i, false);
                AppRun.settle();
                // The fragment is taken from the adapter at the same index whose title matched.
                return (MainFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            }
        }
        // Reached only when no page title matches.
        throw new AssertionError("no channel tab " + title);
    }

    /** The feed's row at this position (0 is the banner and grid header), scrolled into view. */
    private static View row(MainFragment feed, int position) {
        RecyclerView list = feed.getView().findViewById(R.id.public_recycleview);
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder appears later; polling waits
        // until it is bound.
        assertTrue(AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each section row as its title and shown buttons, or the ad it shows. */
    private static List<String> rows(MainFragment feed) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = feed.getView().findViewById(R.id.public_recycleview);
        // Starts at 1 to skip the banner and grid header at position 0.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(feed, i);
            ViewGroup ad = row.findViewById(R.id.list_ad_view_layout);
            // A section row shows its label block; any other row is read as an ad slot, named by
            // the content description of the ad view's first child.
            if (row.findViewById(R.id.itemBook_stoare_lable_layout).isShown()) {
                rows.add(((TextView) row.findViewById(R.id.itemBook_stoare_lable_title)).getText()
                        + (row.findViewById(R.id.item_Book_stoare_more_layout).isShown() ? " +more" : "")
                        + (row.findViewById(R.id.item_Book_stoare_huan_yi_huan_layout).isShown() ? " +refresh" : ""));
            } else {
                rows.add(ad.isShown() ? "ad " + ad.getChildAt(0).getContentDescription() : "no ad");
            }
        }
        return rows;
    }

    /** The video names shown under the view, in order (a hidden list may hold an earlier row's). */
    private static List<String> names(View view, List<String> out) {
        if (view.getId() == R.id.item_publicvideolistadapter_name) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
