/*
 * Robolectric tests for app start cover privacy consent, guest login, the push device id, the
 * xiaomi language choice, the offline dialog, a forced update and the timed start page. launch()
 * is shared with other test classes: it builds SplashActivity, accepts the privacy dialog and
 * returns the MainActivity built from the intent the splash started. What the first start saves
 * stays within a test, so a second SplashActivity built in the same test takes the later-start
 * path. Tests that stop the server or change its update setting put it back in finally.
 */
package com.dravibex.v;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.eventbus.ToMain;
import com.dravibex.v.net.DownLoadUtils.AppDownloadService;
import com.dravibex.v.ui.activity.LanguageActivity;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.SplashActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.ShareUitls;
import com.dravibex.v.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the app, accepts the privacy dialog and returns the started MainActivity. */
    static MainActivity launch() {
        // Built without an intent, like a start from the launcher.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.settle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only a first start shows this dialog, so callers must not have launched earlier in the
        // same test.
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(splash::isFinishing));
        // The MainActivity is built from the intent the finishing splash started.
        MainActivity main = AppRun.next(splash, MainActivity.class);
        AppRun.settle();
        return main;
    }

    /** Starts the app on the xiaomi channel, accepts the privacy dialog and returns the finished splash. */
    private static SplashActivity firstStartOnXiaomi() {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        // Sets CHANNEL in the package meta-data that Robolectric serves, so the app reads xiaomi
        // as its channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("CHANNEL", "xiaomi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(splash::isFinishing));
        return splash;
    }

    @Test
    public void firstLaunchAsksConsentAndLogsInAsGuest() {
        AppRun.server();
        MainActivity main = launch();
        BWNApplication app = BWNApplication.applicationContext;
        // The flag reads false only after consent; with no value, the default true applies.
        assertFalse(ShareUitls.getBoolean(app, "PraviteDialog", true));
        assertNotNull(app.boxStore);
        // The main pager holds five pages and starts on item 4.
        assertEquals(5, main.activity_main_FrameLayout.getAdapter().getCount());
        assertEquals(4, main.activity_main_FrameLayout.getCurrentItem());
        // A server user for the stored token shows that the guest login took place.
        assertNotNull(AppRun.server().userByToken(UserUtils.getToken(app)));
    }

    @Test
    public void afterTheFirstStartTheServerHasThePushDeviceId() {
        StubServer server = AppRun.server();
        MainActivity main = launch();
        int uid = server.userByToken(UserUtils.getToken(main)).uid;
        assertTrue(AppRun.waitFor(() -> server.deviceId(uid) != null));
        // The id on the server equals the PUSH_TOKEN the app saved locally.
        assertEquals(ShareUitls.getString(main, "PUSH_TOKEN", ""), server.deviceId(uid));
    }

    @Test
    public void toMainEventsShowTheirTabs() {
        AppRun.server();
        MainActivity main = launch();
        // ToMain's number is not the pager index: ToMain(4) shows item 0 and ToMain(1) shows item
        // 4.
        EventBus.getDefault().post(new ToMain(4));
        assertEquals(0, main.activity_main_FrameLayout.getCurrentItem());
        EventBus.getDefault().post(new ToMain(1));
        assertEquals(4, main.activity_main_FrameLayout.getCurrentItem());
    }

    @Test
    public void xiaomiChannelAsksTheLanguageOnceAndChineseNamesTheTabs() throws Exception {
        SplashActivity splash = firstStartOnXiaomi();
        // On xiaomi the finished splash opens LanguageActivity instead of the main screen.
        LanguageActivity language = AppRun.next(splash, LanguageActivity.class);
        language.findViewById(R.id.activity_language_zh).performClick();
        assertTrue(language.isFinishing());
        MainActivity main = AppRun.next(language, MainActivity.class);
        AppRun.settle();
        String screen = AppRun.text(main.getWindow().getDecorView());
        // After Chinese is picked, the tab labels read "Movies zh" and "Series zh".
        assertTrue(screen, screen.contains("Movies zh\nSeries zh"));

        // A second start goes straight to MainActivity, with no privacy dialog and no language
        // page.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.waitFor(again::isFinishing));
        assertNotNull(AppRun.next(again, MainActivity.class));
    }

    @Test
    public void withoutNetworkTheDialogLeadsToMain() {
        // Stopping the server makes the splash's requests fail; AppRun.server() is called again in
        // finally so later tests have a server.
        AppRun.server().stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppRun.settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The no-network dialog is told apart from the privacy dialog by its negative button
            // not being visible.
            assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE));
            AlertDialog noNet = (AlertDialog) ShadowDialog.getLatestDialog();
            noNet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(AppRun.waitFor(splash::isFinishing));
            assertNotNull(AppRun.next(splash, MainActivity.class));
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void forcedUpdateBlocksAndFetchesTheApk() throws Exception {
        StubServer server = AppRun.server();
        // Update level 2 with the APK path; the popup's "no" button must be GONE, so the update
        // cannot be skipped.
        server.setVersionUpdate(2, "/app/forced.apk");
        // Binding is the host's part: hand the bind call the service's own binder.
        Intent bind = new Intent(BWNApplication.applicationContext, AppDownloadService.class);
        // The bind intent is mapped to the service's component and to the binder of a service
        // built here, so the app's bindService connects.
        shadowOf(BWNApplication.applicationContext).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(BWNApplication.applicationContext, AppDownloadService.class),
                Robolectric.buildService(AppDownloadService.class).create().get().onBind(bind));
        try {
            MainActivity main = launch();
            PopupWindow popup = shadowOf(BWNApplication.applicationContext).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            View content = popup.getContentView();
            assertEquals(View.GONE, content.findViewById(R.id.dialog_updateapp_no).getVisibility());
            content.findViewById(R.id.dialog_updateapp_yes).performClick();
            // The saved name joins the version string 2.10.5 with the server's file name.
            File apk = new File(FileManager.getAPP() + "2.10.5forced.apk");
            // A one-element array lets the lambda keep the intent it found.
            Intent[] install = new Intent[1];
            assertTrue(AppRun.waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // The saved file must match the server's bytes exactly, and the popup stays up after
            // the install intent.
            assertArrayEquals(StubServer.mediaBytes("/app/forced.apk"), Files.readAllBytes(apk.toPath()));
            assertTrue(popup.isShowing());

            // a later start while the service lives fetches it again
            SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertTrue(AppRun.waitFor(again::isFinishing));
            MainActivity second = AppRun.next(again, MainActivity.class);
            AppRun.settle();
            // Tapping "yes" on the new popup must start another activity.
            shadowOf(BWNApplication.applicationContext).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_updateapp_yes).performClick();
            assertTrue(AppRun.waitFor(() -> shadowOf(second).getNextStartedActivity() != null));
        } finally {
            // Resets to no update, so later tests start normally.
            server.setVersionUpdate(0, null);
        }
    }

    @Test
    public void laterStartShowsTheStartPageAndItsTapOpensTheVideo() throws Exception {
        AppRun.server();
        launch();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.activity_home_viewpager_sex_next;
        // The countdown starts at "4 Skip".
        assertTrue(AppRun.waitFor(() -> "4 Skip".equals(skip.getText().toString())));
        // the image comes on Glide's threads; the countdown's clock stands still meanwhile
        for (int i = 0; i < 300 && splash.activity_splash_im.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(splash.activity_splash_im.getDrawable());
        // One simulated second takes the countdown from 4 to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3 Skip", skip.getText().toString());
        // a second tap at once is dropped; each idle ends ButterKnife's own (static) debounce
        for (int tap = 0; tap < 2; tap++) {
            splash.activity_splash_im.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        Intent video = shadowOf(splash).getNextStartedActivity();
        // Exactly one activity is started, the video page with video_id "4"; the dropped second
        // tap leaves no further intent.
        assertEquals(VideoInfoLookActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("4", video.getStringExtra("video_id"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        SplashActivity first = firstStartOnXiaomi();
        // The language page opens but is left unused.
        AppRun.next(first, LanguageActivity.class);
        // the language is not chosen; the next start shows the start page and Back leaves it
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView skip = again.get().activity_home_viewpager_sex_next;
        assertTrue(AppRun.waitFor(() -> "4 Skip".equals(skip.getText().toString())));
        // After Back the splash is taken through pause, stop and destroy.
        again.get().onBackPressed();
        again.pause().stop().destroy();
        // Six simulated seconds outlast the four-second countdown, so a timer still running would
        // have started an activity by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }
}
