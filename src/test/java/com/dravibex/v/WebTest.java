/*
 * Tests the app's web-backed screens against the stub server that AppRun.server() starts in each
 * test. The banner's WebViewActivity exposes a JavaScript bridge, and its copy, webview and share
 * calls are made directly from Java. Links that leave the server's site are opened outside the
 * page, and a cancelled file chooser hands back null. The Alipay withdraw form refuses an empty
 * name, saves the account to the stub server and shows it again in edit mode. The invite page
 * lists friends who signed in with the user's invite code over HTTP.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.net.Phpcallback;
import com.dravibex.v.ui.activity.AppShareActivity;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.ui.activity.WithDrawManageActivity;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /** Starts the app and taps the home banner that opens the "Notice" web page. */
    private static WebViewActivity bannerPage() {
        MainActivity main = StartTest.launch();
        ArrayList<View> banner = new ArrayList<>();
        // Matches content descriptions as well as text. get(0) throws when no view matches, which
        // fails the test before any click.
        main.getWindow().getDecorView().findViewsWithText(banner, "Notice", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        banner.get(0).performClick();
        // AppRun.next gives the WebViewActivity that the click started.
        return AppRun.next(main, WebViewActivity.class);
    }

    @Test
    public void bannerPageBridgeCopiesAndOpensPages() {
        StubServer server = AppRun.server();
        WebViewActivity page = bannerPage();
        // The expected URL is built from the stub server's baseUrl, so it follows whatever address
        // that server is on.
        assertEquals(server.baseUrl() + "/site/notify", shadowOf(page.mWebView).getLastLoadedUrl());
        assertTrue(AppRun.text(page.getWindow().getDecorView()).contains("Notice"));

        // Robolectric hands back the object the page registered under the name "decoObject", so
        // the bridge can be called without page script.
        Phpcallback js = (Phpcallback) shadowOf(page.mWebView).getJavascriptInterface("decoObject");
        // The bridge takes a JSON string; the "copy" value goes to the clipboard once settle has
        // run the posted work.
        js.copy("{\"copy\":\"INV42\"}");
        AppRun.settle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INV42", clipboard.getText().toString());
        // The url and title in the JSON open a second WebViewActivity, which is then checked for
        // the URL it loaded.
        js.webview("{\"url\":\"" + server.baseUrl() + "/site/vip-policy\",\"title\":\"VIP agreement\"}");
        AppRun.settle();
        WebViewActivity second = AppRun.next(page, WebViewActivity.class);
        assertEquals(server.baseUrl() + "/site/vip-policy", shadowOf(second.mWebView).getLastLoadedUrl());

        // a link to another site opens outside, away from the bridge; one on the page's site loads in place
        WebViewClient client = shadowOf(second.mWebView).getWebViewClient();
        // True means the app handled the link itself by starting an activity whose data is the
        // URL. False for the server's own page lets the WebView load it in place.
        assertTrue(client.shouldOverrideUrlLoading(second.mWebView, "https://example.com/offer"));
        assertEquals("https://example.com/offer", shadowOf(second).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(second.mWebView, server.baseUrl() + "/site/notify"));
    }

    @Test
    public void cancelledFileChooserHandsThePageNothing() {
        AppRun.server();
        WebViewActivity page = bannerPage();
        // picked[0] starts as an empty array rather than null, so assertNull passes only if the
        // callback actually ran and received null.
        Uri[][] picked = {{}};
        shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, value -> picked[0] = value, null);
        // Returns RESULT_CANCELED with no data to the chooser intent that the page started.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);
    }

    @Test
    public void withdrawAccountIsSavedAndEmptyNameRefused() {
        StubServer server = AppRun.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] in = {false};
        // The login result arrives through the callback, so the flag is set there and polled by
        // waitFor.
        new LoginUtils(host).deviceUserLogin(false, new LoginUtils.SignSuccess() {
            @Override
            public void success(String signPop) {
                in[0] = true;
            }
        });
        assertTrue(AppRun.waitFor(() -> in[0]));
        // The user is found by the token that the login stored, so the saved account can be read
        // on the server side.
        User user = server.userByToken(UserUtils.getToken(host));
        Intent intent = new Intent(host, WithDrawManageActivity.class);
        // The status extra selects the form's mode. The same intent is reused later with status 1,
        // which overwrites this value.
        WithDrawManageActivity bind = Robolectric.buildActivity(WithDrawManageActivity.class, intent.putExtra("status", 0)).setup().get();
        AppRun.settle();
        assertTrue(AppRun.text(bind.getWindow().getDecorView()).contains("Use the real name of the Alipay account."));
        ((EditText) bind.findViewById(R.id.fragment_ali_number)).setText("ann@example.com");
        bind.findViewById(R.id.activity_bind_phone_btn).performClick();
        AppRun.settle();
        // With the name left empty, the save is refused with the name-missing toast and the
        // server's account stays empty.
        assertEquals(bind.getString(R.string.UserInfoActivity_alinameonull), ShadowToast.getTextOfLatestToast());
        assertEquals("", user.alipayAccount);

        ((EditText) bind.findViewById(R.id.fragment_zhifubao_name)).setText("Ann Lee");
        bind.findViewById(R.id.activity_bind_phone_btn).performClick();
        // A successful save finishes the activity, so the test waits for isFinishing before
        // reading the server.
        assertTrue(AppRun.waitFor(bind::isFinishing));
        assertEquals("ann@example.com", user.alipayAccount);

        // In edit mode the form is filled from the saved account and name.
        WithDrawManageActivity edit = Robolectric.buildActivity(WithDrawManageActivity.class, intent.putExtra("status", 1)).setup().get();
        AppRun.settle();
        assertEquals("ann@example.com", ((EditText) edit.findViewById(R.id.fragment_ali_number)).getText().toString());
        assertEquals("Ann Lee", ((EditText) edit.findViewById(R.id.fragment_zhifubao_name)).getText().toString());
    }

    /** On the host's default 320x470dp screen the friends are below the card: the page scrolls to them. */
    @Test
    public void inviteShowsTheInvitedFriends() throws Exception {
        StubServer server = AppRun.server();
        MainActivity main = RechargeTest.mine();
        User user = server.userByToken(UserUtils.getToken(main));
        // Distinct udids make the two sign-ins two separate users, both invited by the same code.
        User friend = friendLogin(server, user.inviteCode, "friend");
        User second = friendLogin(server, user.inviteCode, "friend2");
        ListView rows = main.findViewById(R.id.mine_list);
        // The first row of the mine list opens the invite page.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AppShareActivity share = AppRun.next(main, AppShareActivity.class);
        AppRun.settle();
        String screen = AppRun.text(share.getWindow().getDecorView());
        assertTrue(screen.contains("Invite code: " + user.inviteCode));
        View friends = share.findViewById(R.id.activity_app_share_friends);
        // Passing immediate=true scrolls the friends card into view at once, so the screen text is
        // collected again afterwards.
        friends.requestRectangleOnScreen(new Rect(0, 0, friends.getWidth(), friends.getHeight()), true);
        screen = AppRun.text(share.getWindow().getDecorView());
        assertTrue(screen.contains("Invited friends: 2"));
        // The nickname must be followed by a newline in the collected text, not merely appear
        // somewhere in it.
        assertTrue(screen.contains(friend.nickname + "\n"));
        assertTrue(screen.contains(second.nickname + "\n"));
        // a drag on the list asks for the next page, which is empty: the friends stay, once each
        RecyclerView list = friends.findViewById(R.id.public_recycleview);
        // The pointer moves from y=100 to y=10 over 2000 ms, an upward drag on the list.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // After the empty next page loads, the list still holds exactly the two friends, neither
        // cleared nor repeated.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A friend's device signs in as a guest with the invite code. */
    private static User friendLogin(StubServer server, String inviteCode, String udid) throws Exception {
        // Signs the friend in by posting straight to the stub server, bypassing the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/user/device-login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"udid\":\"" + udid + "\",\"invite_code\":\"" + inviteCode + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response completes the request. lastUser is then the user that this sign-in
        // produced, since the calls run one after another.
        c.getInputStream().close();
        return server.lastUser();
    }

    @Test
    public void pageBridgeSharesItsImage() {
        AppRun.server();
        WebViewActivity page = bannerPage();
        Phpcallback js = (Phpcallback) shadowOf(page.mWebView).getJavascriptInterface("decoObject");
        // The toast count is recorded so the share without an image can be shown to add no toast.
        int toasts = ShadowToast.shownToastCount();
        js.share("{\"action\":\"wechat\"}"); // the page left out the image: nothing is shared
        AppRun.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The image is sent as a base64 data URI of the bytes of "poster".
        String image = Base64.getEncoder().encodeToString("poster".getBytes(StandardCharsets.UTF_8));
        js.share("{\"action\":\"all\",\"image\":\"data:image/png;base64," + image + "\"}");
        AppRun.settle();
        // WebViewJS's toast for a finished share
        assertEquals("\u06d5\u06be\u0649\u0631\u0644\u06d5\u0634 \u062a\u0627\u0645\u0627\u0645", ShadowToast.getTextOfLatestToast());
    }
}
