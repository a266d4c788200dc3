/*
 * Tests the Mine tab and the screens it opens against the stub server's user record: the profile
 * card and VIP mark, watch history, daily sign-in and points, favourites, comments and messages.
 * Each test opens the tab through mine(), acts through the app's views, and then checks both what
 * the screens show and what the server stored for the user whose token the app holds. Screens
 * opened from the tab are PublicActivity instances that show their content in a fragment, so
 * list() searches inside the fragment container.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.AppIntent;
import com.dravibex.v.model.MineModel;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jzvd.Jzvd;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void releasePlayer() {
        // Detail screens may leave a Jzvd player behind; releasing them all keeps one test's
        // player out of the next.
        Jzvd.releaseAllVideos();
    }

    /** Starts the app and opens the Mine tab. */
    private static MainActivity mine() {
        AppRun.server();
        MainActivity main = StartTest.launch();
        // activity_main_5 is the Mine tab button; settling lets the tab fill in before callers
        // read it.
        main.findViewById(R.id.activity_main_5).performClick();
        AppRun.settle();
        return main;
    }

    private static User user() {
        // Looks up the server's record for the token the app stored, so a test can read what the
        // server changed, such as score, favs or watch.
        return AppRun.server().userByToken(UserUtils.getToken(BWNApplication.applicationContext));
    }

    /** Opens a video's detail screen as a banner does. */
    private static ActivityController<VideoInfoLookActivity> detail(long id) {
        // The id goes in as a String extra named video_id, not as the BaseVideo extra used
        // elsewhere.
        Intent intent = new Intent(BWNApplication.applicationContext, VideoInfoLookActivity.class).putExtra("video_id", String.valueOf(id));
        // setup() runs the activity to resumed; callers drive pause, stop and destroy themselves
        // when done.
        ActivityController<VideoInfoLookActivity> detail = Robolectric.buildActivity(VideoInfoLookActivity.class, intent).setup();
        AppRun.settle();
        return detail;
    }

    /** Taps the Mine row (list or tab_bar) with the title and returns the PublicActivity it starts. */
    private static PublicActivity open(MainActivity main, String title) {
        tap(main, title);
        PublicActivity screen = AppRun.next(main, PublicActivity.class);
        AppRun.settle();
        return screen;
    }

    private static void tap(MainActivity main, String title) {
        AppRun.settle();
        ListView rows = main.findViewById(R.id.mine_list);
        // Both the list and the tab grid are searched, and every match is clicked with a null view
        // and its position as the id; a title in neither is not clicked at all.
        for (int p = 0; p < rows.getAdapter().getCount(); p++) {
            if (title.equals(((MineModel) rows.getAdapter().getItem(p)).title)) {
                rows.performItemClick(null, p, p);
            }
        }
        GridView tabs = main.findViewById(R.id.item_head_tab_layout);
        for (int p = 0; p < tabs.getAdapter().getCount(); p++) {
            if (title.equals(((AppIntent) tabs.getAdapter().getItem(p)).title)) {
                tabs.performItemClick(null, p, p);
            }
        }
    }

    /** The list of a PublicActivity screen; the activity's own layout holds hidden views of the same ids. */
    private static View list(PublicActivity screen, int id) {
        // Searching from the fragment container first keeps the hidden copies in the activity's
        // own layout from being found.
        return screen.findViewById(R.id.activity_public_fragment).findViewById(id);
    }

    private static List<String> lines(View view) {
        // Splits the view's text at newlines so rows can be checked with contains or by index.
        return Arrays.asList(AppRun.text(view).split("\n"));
    }

    @Test
    public void mineShowsTheUserAndTheLoggedOutCardWithoutUid() {
        MainActivity main = mine();
        User user = user();
        // The card shows the nickname, then "ID: " followed by the uid.
        assertEquals(user.nickname, ((TextView) main.findViewById(R.id.mine_user_title_tv)).getText().toString());
        assertEquals("ID: " + user.uid, ((TextView) main.findViewById(R.id.mine_user_des_tv)).getText().toString());
        ImageView vip = main.findViewById(R.id.mine_user_vip_status_image);
        assertEquals(R.mipmap.icon_novip, shadowOf(vip.getDrawable()).getCreatedFromResId());
        // The VIP grant happens on the server only; posting RefreshMine makes the tab load the
        // user again, and the icon switches from the no-VIP to the VIP image.
        AppRun.server().grantVip(user.uid);
        EventBus.getDefault().post(new RefreshMine());
        AppRun.settle();
        assertEquals(R.mipmap.icon_isvip, shadowOf(vip.getDrawable()).getCreatedFromResId());

        // A token the server no longer knows: /user/center answers no uid.
        UserUtils.putToken(main, "stale");
        EventBus.getDefault().post(new RefreshMine());
        AppRun.settle();
        assertEquals(main.getString(R.string.user_login), ((TextView) main.findViewById(R.id.mine_user_title_tv)).getText().toString());
        assertEquals(View.GONE, vip.getVisibility());
        // Both the login check and the stored uid are cleared.
        assertTrue(!UserUtils.isLogin(main) && ShareUitls.getString(main, "uid", null) == null);
        PublicActivity history = open(main, main.getString(R.string.activity_history_title));
        // The history screen shows the login prompt in its empty-result view instead of a list.
        TextView login = (TextView) list(history, R.id.fragment_option_noresult_try);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(main.getString(R.string.LoginActivity_login), login.getText().toString());
    }

    @Test
    public void backClosesAScreenThatHoldsAFragment() {
        MainActivity main = mine();
        tap(main, main.getString(R.string.activity_history_title));
        ActivityController<PublicActivity> history = AppRun.nextController(main, PublicActivity.class);
        AppRun.settle();
        // Back on a screen holding a fragment must finish the activity, and driving the rest of
        // the lifecycle must reach destroyed.
        history.get().onBackPressed();
        assertTrue(history.get().isFinishing());
        history.pause().stop().destroy();
        assertTrue(history.get().isDestroyed());
    }

    @Test
    public void historyListsWatchedVideosUnderTheirDateAndDeletesOnTheServer() {
        MainActivity main = mine();
        // Opening and then closing the detail screens of videos 1 and 4 is what records them as
        // watched.
        detail(1).pause().stop().destroy();
        detail(4).pause().stop().destroy();
        PublicActivity history = open(main, main.getString(R.string.activity_history_title));
        List<String> rows = lines(list(history, R.id.public_recycleview));
        String today = LocalDate.now().toString();
        // Both watches fall on today, so one date header is shown and Movie 1 comes after it.
        assertEquals(1, Collections.frequency(rows, today));
        assertTrue(rows.indexOf(today) < rows.indexOf("Movie 1") && rows.contains("Series 1"));

        // After edit mode is on, clicking the row holding Series 1 selects it, so the delete
        // button counts one.
        history.findViewById(R.id.public_sns_topbar_right_other).performClick();
        RecyclerView recycler = (RecyclerView) list(history, R.id.public_recycleview);
        AppRun.settle();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (lines(recycler.getChildAt(i)).contains("Series 1")) {
                recycler.getChildAt(i).performClick();
            }
        }
        TextView delete = history.findViewById(R.id.activity_public_buttom_2);
        assertEquals(main.getString(R.string.app_delete) + "(1)", delete.getText().toString());
        delete.performClick();
        AppRun.settle();
        // Only video 1 remains in the server's watch log, so the delete was sent for video 4
        // alone, and the list no longer shows it.
        assertEquals(Collections.singleton(1L), user().watch.keySet());
        assertTrue(!lines(list(history, R.id.public_recycleview)).contains("Series 1"));
    }

    @Test
    public void signInAddsTheAwardToThePointsOnceADay() {
        MainActivity main = mine();
        // The sign-in entry opens the task screen, which signs in and shows the award dialog.
        main.findViewById(R.id.fragment_sing_layout).performClick();
        PublicActivity task = AppRun.next(main, PublicActivity.class);
        AppRun.settle();
        AlertDialog award = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("+10 points", shadowOf(award).getMessage().toString());
        assertEquals(10, user().score);
        // The award reaches the server score, the task screen header and the tab grid's points
        // cell.
        assertEquals("10", ((TextView) task.findViewById(R.id.head_sing_integer)).getText().toString());
        assertTrue(AppRun.text(main.findViewById(R.id.item_head_tab_layout)).contains("10\nPoints"));

        // A second sign-in on the same day is refused with a toast and the score stays at 10.
        task.findViewById(R.id.head_sing_layout).performClick();
        AppRun.settle();
        assertEquals("Already signed in today", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user().score);
        PublicActivity points = open(main, "Points");
        // The points screen lists the +10 entry and shows the total of 10.
        assertTrue(lines(list(points, R.id.public_recycleview)).contains("+10"));
        assertEquals("10", ((TextView) points.findViewById(R.id.item_head_gold_tv)).getText().toString());
    }

    @Test
    public void aDoneTaskAddsItsAwardToThePoints() {
        MainActivity main = mine();
        // Opening a video's detail completes the Watch a video task, whose +10 then appears in the
        // points list and total.
        detail(1).pause().stop().destroy();
        PublicActivity points = open(main, "Points");
        List<String> rows = lines(list(points, R.id.public_recycleview));
        assertTrue(rows.toString(), rows.contains("Watch a video") && rows.contains("+10"));
        assertEquals("10", ((TextView) points.findViewById(R.id.item_head_gold_tv)).getText().toString());
    }

    @Test
    public void favouritesListTheUsersVideosAndBatchRemovalEmptiesThem() {
        MainActivity main = mine();
        // Favourites are added straight to the server record, so the screen must load them from
        // the server.
        Collections.addAll(user().favs, 1L, 4L);
        PublicActivity favourites = open(main, "Favourites");
        List<String> rows = lines(list(favourites, R.id.public_recycleview));
        assertTrue(rows.contains("Movie 1") && rows.contains("Series 1"));

        // Edit mode, then the first bottom button, then the delete button; afterwards the server
        // list is empty, the empty view shows and the edit button is hidden.
        favourites.findViewById(R.id.public_sns_topbar_right_other).performClick();
        favourites.findViewById(R.id.activity_public_buttom_1).performClick();
        favourites.findViewById(R.id.activity_public_buttom_2).performClick();
        AppRun.settle();
        assertTrue(AppRun.server().favourites(user().uid).isEmpty());
        assertEquals(View.VISIBLE, list(favourites, R.id.fragment_option_noresult).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.public_sns_topbar_right_other).getVisibility());
    }

    @Test
    public void myCommentsShowWhatWasPostedAndMessagesTheUsersOwn() {
        MainActivity main = mine();
        ActivityController<VideoInfoLookActivity> detail = detail(4);
        EditText input = detail.get().findViewById(R.id.item_videoinfo_buttom_edit);
        // a blank comment is refused before it is sent
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(main.getString(R.string.CommentListActivity_some), ShadowToast.getTextOfLatestToast());
        input.setText("Lovely hotel");
        // Settling lets the post reach the server before the screen is closed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRun.settle();
        detail.pause().stop().destroy();
        PublicActivity comments = open(main, main.getString(R.string.activity_my_comment));
        // The newest comment comes first: its text, then the title of the video it was posted on.
        assertEquals(Arrays.asList("Lovely hotel", "Series 1"), lines(list(comments, R.id.public_recycleview)).subList(0, 2));
        PublicActivity messages = open(main, "Messages");
        List<String> rows = lines(list(messages, R.id.public_recycleview));
        // The server's welcome message appears among the user's messages.
        assertTrue(rows.contains("Welcome") && rows.contains("Welcome! Sign in every day to earn points."));
    }
}
