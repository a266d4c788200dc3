/*
 * Robolectric tests that drive the account screens against the stub server: logging out from
 * settings, signing in by SMS code from a logged-out favourite tap, editing the profile and
 * binding a phone, and posting feedback. Each test starts the server, launches the main screen
 * with StartTest.launch, then moves between screens by clicking views and building the activity
 * just started with AppRun.next. AppRun.settle and AppRun.waitFor give the app's network answers
 * time to arrive before anything is read. Assertions check both what the screens show and the
 * server's user record, which is found through the token kept by UserUtils.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravibex.v.model.MineModel;
import com.dravibex.v.ui.activity.FeedBackActivity;
import com.dravibex.v.ui.activity.LoginActivity;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.SettingActivity;
import com.dravibex.v.ui.activity.UserInfoActivity;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Shows the Mine tab and taps its row of that title; returns the screen the row opens. */
    static <T extends Activity> T mineRow(MainActivity main, int title, Class<T> cls) {
        // The settle after the tab switch lets the Mine list fill before its rows are searched; an
        // empty list would match nothing.
        main.findViewById(R.id.activity_main_5).performClick();
        AppRun.settle();
        ListView list = main.findViewById(R.id.mine_list);
        // Every row whose MineModel title equals the resource string is clicked. Child i is passed
        // as the row's view, which is position i only while the list is not scrolled.
        for (int i = 0; i < list.getCount(); i++) {
            if (main.getString(title).equals(((MineModel) list.getItemAtPosition(i)).title)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // AppRun.next skips started intents of other classes and returns null if none matches, so
        // a title with no row gives the caller null.
        T screen = AppRun.next(main, cls);
        AppRun.settle();
        return screen;
    }

    private static String mineName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.mine_user_title_tv)).getText().toString();
    }

    private static void logOut(MainActivity main) {
        // Settings is reached through the Mine row titled by MineNewFragment_set.
        SettingActivity setting = mineRow(main, R.string.MineNewFragment_set, SettingActivity.class);
        setting.findViewById(R.id.activity_setting_logout).performClick();
        // The logout button finishes the settings screen itself; the settle after it lets the main
        // screen redraw as logged out.
        assertTrue(setting.isFinishing());
        AppRun.settle();
    }

    @Test
    public void logoutInSettingsClearsTheUser() {
        StubServer server = AppRun.server();
        MainActivity main = StartTest.launch();
        // The token is read before logging out, since the logout removes it and the server lookup
        // below needs it.
        String token = UserUtils.getToken(main);
        logOut(main);
        assertFalse(UserUtils.isLogin(main));
        // The server has dropped the token as well, so the old session can't be used again.
        assertNull(server.userByToken(token));
        assertEquals(main.getString(R.string.user_login), mineName(main));
        // The VIP page shows its logged-out card too.
        main.findViewById(R.id.fragment_recharge_layout).performClick();
        RechargeActivity recharge = AppRun.next(main, RechargeActivity.class);
        AppRun.settle();
        assertEquals(main.getString(R.string.user_login), ((TextView) recharge.findViewById(R.id.activity_user_name)).getText().toString());
    }

    @Test
    public void favouriteWhenLoggedOutLogsInAndMineShowsTheUser() {
        StubServer server = AppRun.server();
        MainActivity main = StartTest.launch();
        logOut(main);
        // The player is built directly, with the video id passed as a string extra.
        VideoInfoLookActivity video = Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(main, VideoInfoLookActivity.class).putExtra("video_id", "1")).setup().get();
        AppRun.settle();
        video.findViewById(R.id.item_videoinfo_buttom_add_l).performClick();
        LoginActivity login = AppRun.next(video, LoginActivity.class);
        EditText code = login.findViewById(R.id.activity_login_code);
        ((EditText) login.findViewById(R.id.activity_login_phone)).setText("13800001111");
        login.findViewById(R.id.activity_login_getcode).performClick();
        assertTrue(AppRun.waitFor(() -> login.getString(R.string.LoginActivity_codesent).equals(ShadowToast.getTextOfLatestToast())));
        // Asking for a code does not fill the field, so the test must read the code from the
        // server.
        assertEquals(0, code.length());
        code.setText(server.smsCode("13800001111"));
        login.findViewById(R.id.activity_login_button).performClick();
        // The login screen closes itself once the server accepts the code.
        assertTrue(AppRun.waitFor(login::isFinishing));

        // The token is read through the main screen's context, so the new token is visible there
        // too. It belongs to a registered user with this phone, not a guest.
        User user = server.userByToken(UserUtils.getToken(main));
        assertEquals("13800001111", user.mobile);
        assertFalse(user.guest);
        assertTrue(AppRun.waitFor(() -> user.nickname.equals(mineName(main))));
    }

    @Test
    public void profileSavesTheNicknameAndBindsThePhoneWithTheSentCode() {
        StubServer server = AppRun.server();
        MainActivity main = StartTest.launch();
        main.findViewById(R.id.activity_main_5).performClick();
        AppRun.settle();
        main.findViewById(R.id.mine_login_LinearLayout).performClick();
        UserInfoActivity profile = AppRun.next(main, UserInfoActivity.class);
        AppRun.settle();
        // The user record is fetched once, before the edits; the later checks read its fields, so
        // they rely on the server updating this same object.
        User user = server.userByToken(UserUtils.getToken(main));
        ((EditText) profile.findViewById(R.id.activity_userinfo_nickname)).setText("Night owl");
        profile.findViewById(R.id.activity_userinfo_save).performClick();
        // Saving updates the Mine header too, and the server record follows.
        assertTrue(AppRun.waitFor(() -> "Night owl".equals(mineName(main))));
        assertEquals("Night owl", user.nickname);

        // Bind tapped right after Get code, with a wrong code: both answers reach their own handling.
        ((EditText) profile.findViewById(R.id.activity_userinfo_phone)).setText("13900002222");
        EditText code = profile.findViewById(R.id.activity_userinfo_code);
        code.setText("99999");
        // Get code and Bind are tapped with no settle between them, so both requests are in flight
        // together.
        profile.findViewById(R.id.activity_userinfo_getcode).performClick();
        profile.findViewById(R.id.activity_userinfo_bind).performClick();
        // ShadowToast.showedToast checks every toast shown so far, not just the latest, so both
        // answers can be seen whatever their order.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast(profile.getString(R.string.LoginActivity_codesent))
                && ShadowToast.showedToast("Wrong verification code")));
        assertFalse("13900002222".equals(user.mobile));

        // A second bind with the code the server sent for this number succeeds and the profile
        // shows the bound number.
        code.setText(server.smsCode("13900002222"));
        profile.findViewById(R.id.activity_userinfo_bind).performClick();
        TextView mobile = profile.findViewById(R.id.activity_userinfo_mobile);
        assertTrue(AppRun.waitFor(() -> profile.getString(R.string.UserInfoActivity_mobile, "13900002222").equals(mobile.getText().toString())));
        assertEquals("13900002222", user.mobile);
    }

    @Test
    public void postedFeedbackIsListedWithoutAReplyYet() {
        // The server result is unused; the call is still needed so the app has a server to post
        // to.
        AppRun.server();
        MainActivity main = StartTest.launch();
        FeedBackActivity feedback = mineRow(main, R.string.fragment_Help_and_feedback, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.activity_feedback_content)).setText("Playback stops at ten minutes");
        feedback.findViewById(R.id.activity_feedback_submit).performClick();
        LinearLayout list = feedback.findViewById(R.id.activity_feedback_list);
        // Waiting for the first child shows the submitted feedback has come back in the list.
        assertTrue(AppRun.waitFor(() -> list.getChildCount() > 0));
        assertEquals("Playback stops at ten minutes", ((TextView) list.getChildAt(0)).getText().toString());
        // The content and its date; no reply line.
        assertEquals(2, list.getChildCount());
    }
}
