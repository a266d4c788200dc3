/*
 * Drives the offline download feature end to end under Robolectric. Each test launches the app
 * against the stub server, queues episodes from a video's detail picker, and polls the chapter
 * records from ObjectBoxUtils until their downStatus reaches the value it expects. setUp gives
 * every test a new EventBus default, storage permissions, free space and a bound
 * DownloadVideoService, and tearDown resets the static state that would leak into the next test.
 * The helpers reach screens by tapping shown text, so one test covers the detail picker, the
 * offline list, its chapter list and the local player together. Downloaded files are compared byte
 * for byte with what StubServer serves.
 */
package com.dravibex.v;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.net.DownLoadUtils.DownloadVideoService;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.activity.VideoLocalLookActivity;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Created in setUp and destroyed in tearDown; its binder is what a bind with the service
     * intent receives, so the app and this test reach the same instance.
     */
    private ServiceController<DownloadVideoService> service;

    /** Host setup: a bus of this test's own, network and storage granted, free space, and MainActivity's bind handed the service. */
    @Before
    public void setUp() throws Exception {
        // Screens of earlier tests in this JVM are never destroyed and would still take the download events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field makes the next EventBus.getDefault() build a new bus, which
        // drops every subscriber registered before.
        bus.set(null, null);
        AppRun.server();
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers 1,000,000 total, free and available blocks for the external files directory,
        // so a free-space check on that path sees room for the downloads.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000000, 1000000, 1000000);
        // Only create() runs here; the service is bound by hand below rather than started.
        service = Robolectric.buildService(DownloadVideoService.class).create();
        Intent bind = new Intent(app, DownloadVideoService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DownloadVideoService.class), service.get().onBind(bind));
    }

    @After
    public void tearDown() {
        // The delay is static on StubServer, so a value set by one test would otherwise slow the
        // media responses of every later test in this JVM.
        StubServer.mediaDelay = 0;
        service.destroy();
        Jzvd.releaseAllVideos();
        // Dropping the static saved surface keeps the next player test from picking up this test's
        // SurfaceTexture.
        JZMediaInterface.SAVED_SURFACE = null;
    }

    @Test
    public void detailDownloadsMp4AndM3u8ThenPlaysOffline() throws Exception {
        MainActivity main = StartTest.launch();
        // Video 4 holds chapter 401, served as one mp4, and video 7 holds chapter 701, served as a
        // playlist of ts segments; both are queued before either finishes.
        downloadFromDetail(main, 4);
        downloadFromDetail(main, 7);
        // Once both chapters reach status 4, the mp4 on disk must equal the server's bytes
        // exactly.
        assertTrue(AppRun.waitFor(() -> status(401) == 4 && status(701) == 4));
        assertArrayEquals(StubServer.mediaBytes("/media/401.mp4"), bytes(ObjectBoxUtils.getVideoChapterMovie(401).resource_local));
        // The local playlist names the kept segments, each holding the server's ts bytes.
        File playlist = new File(ObjectBoxUtils.getVideoChapterMovie(701).resource_local);
        int n = 0;
        for (String line : Files.readAllLines(playlist.toPath())) {
            if (!line.startsWith("#")) {
                assertArrayEquals(StubServer.mediaBytes("/media/701/" + n++ + ".ts"), bytes(line));
            }
        }
        // The count must match the server's segment total, so no segment was dropped or added.
        assertEquals(StubServer.TS_SEGMENTS, n);

        PublicActivity offline = offlineList(main);
        String shown = AppRun.text(offline.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Series 1") && shown.contains("Anime 1"));
        // The offline list groups chapters under the video title, so Anime 1 (video 7) opens the
        // list holding chapter 701.
        PublicActivity chapters = open(offline, "Anime 1");
        tap(chapters.getWindow().getDecorView(), "Episode 1");
        VideoLocalLookActivity player = AppRun.next(chapters, VideoLocalLookActivity.class);
        Jzvd jz = player.findViewById(R.id.jz_video);
        // The player must be handed the local playlist path, not a server URL, for playback to run
        // offline.
        assertEquals(playlist.getPath(), jz.jzDataSource.getCurrentUrl().toString());
        // Registers the local path with the shadow media player as a 30000 ms clip with no
        // preparation delay, so preparing that source can complete.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playlist.getPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        JZMediaSystem media = (JZMediaSystem) jz.mediaInterface;
        // Hands the media system a surface directly, as the video view's texture would once shown
        // on screen.
        media.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Waits for the player thread's start, which a release before it would make throw.
        assertTrue(AppRun.waitFor(() -> media.mediaPlayer != null && media.mediaPlayer.isPlaying()));
    }

    @Test
    public void deletingAVideoRemovesItsFolderAndRecords() throws Exception {
        MainActivity main = StartTest.launch();
        downloadFromDetail(main, 7);
        assertTrue(AppRun.waitFor(() -> status(701) == 4));
        // The download keeps its files under the SD card root in videos/<video id>, so deleting
        // the video must remove this folder with them.
        File folder = new File(FileManager.getSDCardRoot() + "videos/7");
        assertTrue(folder.isDirectory());

        PublicActivity offline = offlineList(main);
        assertTrue(AppRun.text(offline.getWindow().getDecorView()).contains("Anime 1"));
        // The top bar's right button enters edit mode, then the first and second bottom buttons
        // act on the only row; settling between them lets the first click's change land before the
        // second.
        offline.findViewById(R.id.public_sns_topbar_right_other).performClick();
        offline.findViewById(R.id.public_recycleview_buttom_1).performClick();
        AppRun.settle();
        offline.findViewById(R.id.public_recycleview_buttom_2).performClick();
        String none = LanguageUtil.getString(offline, R.string.activity_videoinfo_change_down_no_down);
        // The empty-list message shows that the screen has reloaded; the folder and record checks
        // run after it.
        assertTrue(AppRun.waitFor(() -> AppRun.text(offline.getWindow().getDecorView()).contains(none)));
        assertFalse(folder.exists());
        assertTrue(ObjectBoxUtils.getVideoDownList().isEmpty());
        assertTrue(ObjectBoxUtils.getVideoChapterDown(7).isEmpty());
    }

    @Test
    public void pausedDownloadResumesToTheWholeFile() throws Exception {
        MainActivity main = StartTest.launch();
        // A 1000 ms delay keeps chapter 401 downloading long enough to catch it mid-way and pause
        // it.
        StubServer.mediaDelay = 1000;
        downloadFromDetail(main, 4);
        PublicActivity chapters = open(offlineList(main), "Series 1");
        // Status 2 with progress above zero means bytes are already on disk, so the resume below
        // has a partial file to continue.
        assertTrue(AppRun.waitFor(() -> status(401) == 2 && ObjectBoxUtils.getVideoChapterMovie(401).down_progress > 0));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A single running download posts one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        View screen = chapters.getWindow().getDecorView();
        tap(screen, "Episode 1");
        // Tapping a downloading chapter moves it to status 3; settling and checking again shows no
        // later callback sets it back.
        assertTrue(AppRun.waitFor(() -> status(401) == 3));
        AppRun.settle();
        assertEquals(3, status(401));
        StubServer.mediaDelay = 0;
        // Sleeps past the old 1000 ms delay so a response still being served with it is over
        // before the resume starts a new request.
        Thread.sleep(1500);
        tap(screen, "Episode 1");
        // After a pause and a resume the file must still match the server byte for byte, with no
        // part written twice or missing.
        assertTrue(AppRun.waitFor(() -> status(401) == 4));
        assertArrayEquals(StubServer.mediaBytes("/media/401.mp4"), bytes(ObjectBoxUtils.getVideoChapterMovie(401).resource_local));
    }

    @Test
    public void deletingTheRunningChapterStartsTheQueuedOne() {
        MainActivity main = StartTest.launch();
        StubServer.mediaDelay = 1000;
        // Queues chapters 401 and 402 together; with the delay, 401 is still running while 402
        // waits at status 1.
        downloadFromDetail(main, 4, "Episode 2");
        PublicActivity chapters = open(offlineList(main), "Series 1");
        assertTrue(AppRun.waitFor(() -> status(401) == 2));
        assertEquals(1, status(402));
        // In edit mode the tap on Episode 1 picks that row and the second bottom button deletes
        // the running chapter; with the delay lifted, queued 402 must start and finish.
        chapters.findViewById(R.id.public_sns_topbar_right_other).performClick();
        AppRun.settle();
        tap(chapters.getWindow().getDecorView(), "Episode 1");
        chapters.findViewById(R.id.public_recycleview_buttom_2).performClick();
        StubServer.mediaDelay = 0;
        assertTrue(AppRun.waitFor(() -> status(402) == 4));
    }

    @Test
    public void afterDeletingThePausedChapterTheCompletedRowShowsNoPauseMark() throws Exception {
        MainActivity main = StartTest.launch();
        StubServer.mediaDelay = 1000;
        downloadFromDetail(main, 4, "Episode 2");
        PublicActivity chapters = open(offlineList(main), "Series 1");
        View screen = chapters.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> status(401) == 2));
        tap(screen, "Episode 1");
        StubServer.mediaDelay = 0;
        // Pausing 401 lets queued 402 run to the end, leaving one paused row and one completed
        // row.
        assertTrue(AppRun.waitFor(() -> status(401) == 3 && status(402) == 4));
        chapters.findViewById(R.id.public_sns_topbar_right_other).performClick();
        // Sleeps past the 1000 ms delay so the paused chapter's request is over before the delete.
        Thread.sleep(1500);
        AppRun.settle();
        tap(screen, "Episode 1");
        chapters.findViewById(R.id.public_recycleview_buttom_2).performClick();
        // Waits for Episode 1's row to leave the list before reading the row left behind.
        assertTrue(AppRun.waitFor(() -> AppRun.find(screen, "Episode 1") == null));
        View row = AppRun.find(screen, "Episode 2");
        // find returns the text view; climbing to the RecyclerView's direct child gives the whole
        // row, which holds the pause mark.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The completed row must not show the pause mark that belonged to the deleted paused row.
        assertEquals(View.GONE, row.findViewById(R.id.item_player_record_pause).getVisibility());
    }

    @Test
    public void aDownloadQueuedBeforeTheGrantStartsWhenTheUserAllows() {
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage is denied before launch, so the download can only wait at status 1 until the
        // grant arrives.
        shadowOf(app).denyPermissions(storage);
        MainActivity main = StartTest.launch();
        downloadFromDetail(main, 4);
        assertEquals(1, status(401));
        // Android's permission dialog; the user allows both.
        Intent dialog = shadowOf(main).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertArrayEquals(storage, dialog.getStringArrayExtra(names));
        shadowOf(app).grantPermissions(storage);
        // The shadow grants first, then RESULT_OK with both results PERMISSION_GRANTED is
        // delivered to the activity's permission callback, which must start the queued download.
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, new Intent().putExtra(names, storage).putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertTrue(AppRun.waitFor(() -> status(401) == 4));
    }

    /** Opens the video's detail page and queues its first episode, and any more named, in the download picker. */
    private static void downloadFromDetail(MainActivity main, long videoId, String... more) {
        BaseVideo video = new BaseVideo();
        video.video_id = videoId;
        Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(main, VideoInfoLookActivity.class).putExtra("baseVideo", video)).setup().get()
                .findViewById(R.id.item_videoinfo_buttom_down_l).performClick();
        AppRun.settle();
        // The picker is the newest dialog, opened by the download button's click; Episode 1 is
        // always tapped, so callers name only further episodes.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(picker, "Episode 1");
        for (String episode : more) {
            tap(picker, episode);
        }
        // Settling after the confirm lets the queueing run before callers read the chapter
        // records.
        picker.findViewById(R.id.dialog_videoinfo_buttom_down).performClick();
        AppRun.settle();
    }

    /** The Mine tab's offline cache row: PublicActivity OPTION 6. */
    private static PublicActivity offlineList(MainActivity main) {
        main.findViewById(R.id.activity_main_1).performClick();
        AppRun.settle();
        // The offline cache row is found by its localized label, so the tap works in whatever
        // language the app shows.
        tap(main.getWindow().getDecorView(), LanguageUtil.getString(main, R.string.fragment_OfflineCache));
        PublicActivity offline = AppRun.next(main, PublicActivity.class);
        AppRun.settle();
        return offline;
    }

    /**
     * Taps the row with this text and returns the PublicActivity it starts, settled so its list is
     * laid out.
     */
    private static PublicActivity open(Activity from, String row) {
        tap(from.getWindow().getDecorView(), row);
        PublicActivity next = AppRun.next(from, PublicActivity.class);
        AppRun.settle();
        return next;
    }

    /** Clicks the list row or clickable view that shows the text. */
    private static void tap(View root, String text) {
        View v = AppRun.find(root, text);
        assertNotNull(text, v);
        // Climbs until it reaches a view with a click listener or a direct child of an
        // AdapterView; list rows have no listener of their own and only react through the
        // AdapterView's item click.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // Position and id come from the list itself, so the item click listener gets the same
            // arguments a real tap would give it.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /**
     * Returns -1 while no chapter record exists yet, so a wait for a real status keeps polling
     * instead of failing on null.
     */
    private static int status(long chapterId) {
        VideoChapter chapter = ObjectBoxUtils.getVideoChapterMovie(chapterId);
        return chapter == null ? -1 : chapter.downStatus;
    }

    /**
     * Reads the whole file; a missing path throws and fails the test.
     */
    private static byte[] bytes(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }
}
