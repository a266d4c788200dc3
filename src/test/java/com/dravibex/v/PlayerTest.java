/*
 * Robolectric tests drive the video detail page and the short-drama player through the real
 * activities, talking to the server reached through AppRun. Before each test, setUp puts the host
 * on Wi-Fi and gives every stream a ten-minute length with rendering starting at once. After each
 * test, tearDown clears the static player state so no player outlives its test. A page is reached
 * either by tapping a feed item located with find, or by an intent carrying video_id. Either way,
 * start blocks until the page has its chapter, and play then supplies the surface that playback
 * waits for.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import dlnastub.DlnaRenderer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts on a connected network with the same media
        // provider.
        host();
    }

    @After
    public void tearDown() {
        // Jzvd keeps its players and SAVED_SURFACE in static fields that outlive a single test, so
        // they are cleared here before the next test builds its own player.
        release();
    }

    /** Host: the device is on Wi-Fi (else the player asks first) and every stream lasts ten minutes. */
    static void host() {
        // Called first so the server exists before the app sends any request.
        AppRun.server();
        ConnectivityManager cm = (ConnectivityManager) BWNApplication.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The provider ignores the source, so every URL, whatever its chapter or line, gets the
        // same info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // 600_000 ms is the ten-minute length and 0 is the preparation delay; a progress of 50
            // percent therefore seeks to 300 s.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600_000, 0);
            // Rendering start is reported 1 ms into playback, so the player sees its first frame
            // almost at once.
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    static void release() {
        Jzvd.releaseAllVideos();
        JZMediaInterface.SAVED_SURFACE = null;
    }

    /** Starts the app and taps the video named so on the home feed; the detail page it opens. */
    static ActivityController<VideoInfoLookActivity> fromHome(String name) {
        // Each call goes through the splash and privacy dialog again, giving a fresh MainActivity.
        MainActivity main = StartTest.launch();
        find(main.getWindow().getDecorView(), name).performClick();
        // The tap only records the started intent, and start builds the detail page from it.
        return start(shadowOf(main).getNextStartedActivity());
    }

    /** Starts the app and opens the page by id, as a banner or the start page does. */
    private static VideoInfoLookActivity open(String videoId) {
        MainActivity main = StartTest.launch();
        // The controller is dropped here because callers of open never drive the lifecycle.
        return start(new Intent(main, VideoInfoLookActivity.class).putExtra("video_id", videoId)).get();
    }

    static ActivityController<VideoInfoLookActivity> start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the page is on screen
        // before the wait.
        ActivityController<VideoInfoLookActivity> page = Robolectric.buildActivity(VideoInfoLookActivity.class, intent).setup();
        // Tests read videoChapter right after this returns, so a timeout fails here rather than
        // leaving them a null chapter.
        assertTrue(AppRun.waitFor(() -> page.get().videoChapter != null));
        return page;
    }

    /**
     * Depth-first search for the first feed item whose name text equals name. It returns null when
     * nothing matches, so a caller's performClick then throws.
     */
    static View find(View view, String name) {
        // The id is checked first, so the lookup and TextView cast only run on feed item layouts.
        if (view.getId() == R.id.item_publicvideolistadapter_layout
                && name.equals(((TextView) view.findViewById(R.id.item_publicvideolistadapter_name)).getText().toString())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The host never reports the player's surface: hand it one, then wait until it plays. */
    static void play(VideoInfoLookActivity page) {
        // The 320×180 size only gives the listener something to report; the wait below fails the
        // test if playing never starts.
        page.jzVideo.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        assertTrue(AppRun.waitFor(() -> page.jzVideo.state == Jzvd.STATE_PLAYING));
    }

    private static String media(long chapterId) {
        // For example, chapter 401 gives <base>/media/401.mp4, and tests compare this with the
        // player's currentUrl.
        return AppRun.server().baseUrl() + "/media/" + chapterId + ".mp4";
    }

    @Test
    public void openingByIdShowsTheVideoAndSetsUpTheCheckedEpisode() {
        VideoInfoLookActivity page = open("4");
        // Video 4 is expected to be "Series 1" with three episodes in the option row, its first
        // episode, chapter 401, already loaded.
        assertEquals("Series 1", ((TextView) page.findViewById(R.id.item_videoinfo_information_name)).getText().toString());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.item_videoinfo_option)).getAdapter().getItemCount());
        assertEquals(401, page.videoChapter.chapter_id);
        assertEquals(media(401), page.jzVideo.currentUrl);
    }

    @Test
    public void choosingAnotherEpisodeReloadsWithItsChapter() {
        VideoInfoLookActivity page = open("4");
        page.findViewById(R.id.item_videoinfo_option_more).performClick();
        // Idling the main looper lets the episode dialog show before it is fetched as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog episodes = ShadowDialog.getLatestDialog();
        ((RecyclerView) episodes.findViewById(R.id.dialog_videoinfo_buttom_rcy)).getChildAt(1).performClick();
        // Child 1 is the second episode; picking it closes the dialog and reloads the page with
        // chapter 402.
        assertFalse(episodes.isShowing());
        assertTrue(AppRun.waitFor(() -> page.videoChapter.chapter_id == 402));
        assertEquals(media(402), page.jzVideo.currentUrl);
    }

    @Test
    public void favouriteTogglesOnTheServerAndBack() {
        VideoInfoLookActivity page = open("4");
        // The server account is found from the token the app stored, so favourites can be checked
        // on the server side.
        int uid = AppRun.server().userByToken(UserUtils.getToken(page)).uid;
        TextView label = page.findViewById(R.id.item_videoinfo_buttom_add_t);
        page.findViewById(R.id.item_videoinfo_buttom_add_l).performClick();
        assertTrue(AppRun.waitFor(() -> label.getText().toString().equals(page.getString(R.string.fragment_favorite_yes))));
        // After the first tap the server's list holds video 4 as a long.
        assertEquals(4L, (long) AppRun.server().favourites(uid).get(0));
        AppRun.settle(); // past the page's guard against double taps
        // The second tap reverses the first: the label returns to the plain string and the server
        // list is empty again.
        page.findViewById(R.id.item_videoinfo_buttom_add_l).performClick();
        assertTrue(AppRun.waitFor(() -> label.getText().toString().equals(page.getString(R.string.fragment_favorite))));
        assertTrue(AppRun.server().favourites(uid).isEmpty());
    }

    @Test
    public void leavingAVideoOpenedByIdStoresThePositionHereAndOnTheServer() {
        // The controller is kept here, unlike in open, because the test must pause the page
        // itself.
        ActivityController<VideoInfoLookActivity> controller = start(new Intent(StartTest.launch(), VideoInfoLookActivity.class).putExtra("video_id", "4"));
        VideoInfoLookActivity page = controller.get();
        play(page);
        // With the bar at 50 of 100, releasing the touch seeks halfway, to 300 s of the 600 s
        // stream.
        page.jzVideo.progressBar.setProgress(50);
        page.jzVideo.onStopTrackingTouch(page.jzVideo.progressBar);
        AppRun.settle();
        // Pausing the page is the step after which the position is expected locally and on the
        // server.
        controller.pause();
        AppRun.settle();
        long stored = ObjectBoxUtils.getVideoChapterMovie(401).seekToInAdvance;
        // The stored value is in seconds; the range 300 to 309 allows for the time that may play
        // between the seek and the pause.
        assertTrue("stored " + stored, stored >= 300 && stored < 310);
        // The server holds the same number as watch_time under video id 4.
        assertEquals(stored, AppRun.server().userByToken(UserUtils.getToken(page)).watch.get(4L).get("watch_time").getAsLong());
    }

    @Test
    public void shareSheetShowsTheServersCardAndShares() {
        // Opened from the feed rather than by id, and the share button must be on screen.
        VideoInfoLookActivity page = fromHome("Movie 1").get();
        View share = page.findViewById(R.id.item_videoinfo_buttom_share_l);
        assertTrue(share.isShown());
        share.performClick();
        // The first sheet is cancelled at once, so the card is checked on a second opening.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_videoinfo_share_cancel).performClick();
        AppRun.settle(); // the card comes after the sheet was closed; past the double-tap guard
        share.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView name = sheet.findViewById(R.id.dialog_videoinfo_share_name);
        // A name filling in marks that the card has arrived.
        assertTrue(AppRun.waitFor(() -> name.getText().length() > 0));
        // The card's texts come one per line: title, region / genre, actors, then description.
        assertEquals("Movie 1\nUS / Action\nActor 1 / Actor 4\nA courier races across the city.\n",
                AppRun.text(sheet.findViewById(R.id.dialog_videoinfo_share_card)));
        // Sharing to QQ closes the sheet and shows the success toast.
        sheet.findViewById(R.id.dialog_videoinfo_share_qq).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(page.getString(R.string.AppShareActivity_share_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortDramaPlaysOnIntoItsNextEpisode() {
        MainActivity main = StartTest.launch();
        // After the tab settles, pager item 2 is the fragment whose view holds the drama feed.
        main.findViewById(R.id.main_tiktok).performClick();
        AppRun.settle();
        View feed = ((FragmentPagerAdapter) main.activity_main_FrameLayout.getAdapter()).getItem(2).getView();
        find(feed, "Drama 1").performClick();
        // Robolectric only records the started intent, so the player activity is built from it by
        // hand.
        ActivityTikTok drama = Robolectric.buildActivity(ActivityTikTok.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MyJzvdStd player = drama.findViewById(R.id.jz_video);
        // mediaInterface can still be null right after setup, so the surface is handed over only
        // once it exists.
        assertTrue(AppRun.waitFor(() -> player.mediaInterface != null));
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        assertTrue(AppRun.waitFor(() -> player.state == Jzvd.STATE_PLAYING));
        // The first episode plays chapter 1001.
        assertEquals(media(1001), player.currentUrl);
        // Bar 99 seeks to 594 s of 600 s, so the stream is about six seconds from its end. The
        // wait below holds until the player has moved on to chapter 1002.
        player.progressBar.setProgress(99);
        player.onStopTrackingTouch(player.progressBar);
        // The next episode is set up and started; the host hands its surface no more (late events
        // of the released first player can reach it under load).
        assertTrue(AppRun.waitFor(() -> media(1002).equals(player.currentUrl)));
    }

    @Test
    public void inFullscreenTheLineSwitchesItsStreamAndTheLockHidesTheControls() {
        VideoInfoLookActivity page = open("4");
        play(page);
        MyJzvdStd player = page.jzVideo;
        // The fullscreen button must set ScreenFullscreen before the line menu is used.
        player.findViewById(R.id.fullscreen).performClick();
        assertTrue(player.ScreenFullscreen);
        player.findViewById(R.id.my_gsy_huanyuan).performClick();
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_videoinfo_menu_list);
        // Position 1 picks the second line.
        lines.performItemClick(null, 1, 1);
        assertTrue(AppRun.waitFor(() -> (media(401) + "?source=2").equals(player.currentUrl)));
        assertEquals("Line 2", ((TextView) page.findViewById(R.id.item_videoinfo_information_source_name)).getText().toString());

        // The lock hides the top and bottom containers as INVISIBLE, not GONE.
        player.findViewById(R.id.my_jz_suo).performClick();
        assertEquals(View.INVISIBLE, player.bottomContainer.getVisibility());
        assertEquals(View.INVISIBLE, player.topContainer.getVisibility());
        // Back while locked in fullscreen must unlock and leave fullscreen without finishing the
        // page, and the controls show again.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(player.ScreenFullscreen || player.isLocked || page.isFinishing());
        assertEquals(View.VISIBLE, player.controlLayout.getVisibility());
    }

    @Test
    public void danmakuNeedsTextAndTheVideoIsCastThenPaused() {
        VideoInfoLookActivity page = open("4");
        play(page);
        MyJzvdStd player = page.jzVideo;
        player.findViewById(R.id.my_gsy_send_danmu).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        // Sending empty text keeps the dialog open and shows the prompt toast.
        send.findViewById(R.id.dialog_send_danmu_send).performClick();
        assertTrue(send.isShowing());
        assertEquals(page.getString(R.string.CommentListActivity_some), ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.dialog_send_danmu_edit)).setText("Nice shot");
        send.findViewById(R.id.dialog_send_danmu_send).performClick();
        assertFalse(send.isShowing());
        // One simulated second passes before the view is drawn on a 320×180 bitmap, whose shadow
        // canvas records each drawn text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        player.my_gsy_danmuku.draw(canvas);
        assertEquals("Nice shot", shadowOf(canvas).getDrawnTextEvent(0).text);

        // The first renderer that the search finds is the one cast to.
        DlnaRenderer tv = DlnaRenderer.search().get(0);
        // Both passes pick device 0: the first must leave the renderer PLAYING and the second
        // PAUSED_PLAYBACK, so a repeated pick on the same device pauses the cast.
        for (String state : new String[]{"PLAYING", "PAUSED_PLAYBACK"}) {
            player.findViewById(R.id.my_gsy_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The device list is a DialogFragment found by its tag once the looper has idled.
            DialogFragment devices = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("VideoFindDeviceDialogFragment");
            ((ListView) devices.getView().findViewById(R.id.dialog_find_device_list)).performItemClick(null, 0, 0);
            assertTrue(state, AppRun.waitFor(() -> state.equals(tv.getState())));
        }
    }
}
