/*
 * Tests the trial-preview gate on the video page under Robolectric, with the player hosted by
 * PlayerTest for each test and released after it. trySee opens "Movie 2" from the home feed and
 * starts playback. toGate then advances the main looper and waits for the gate, and buyWithTicket
 * goes through the gate's purchase popup. The tests check that the gate appears about 30 s in with
 * the player paused. They also check that a purchase fails while the user has no tickets and
 * succeeds once one ticket is granted.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.utils.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.Jzvd;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class TrySeeTest {

    @Before
    public void setUp() {
        PlayerTest.host();
    }

    @After
    public void tearDown() {
        PlayerTest.release();
    }

    /** Opens the try-see video of the home feed and plays it. */
    private static VideoInfoLookActivity trySee() {
        VideoInfoLookActivity page = PlayerTest.fromHome("Movie 2").get();
        PlayerTest.play(page);
        return page;
    }

    /** Plays on until the gate stands over the player (not before 25 s). */
    private static View toGate(VideoInfoLookActivity page) {
        View gate = page.findViewById(R.id.item_videotrytosee_gate);
        // Idling the main looper for 25 s must leave the gate hidden, so a gate that showed too
        // early fails here rather than passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.GONE, gate.getVisibility());
        // waitFor polls until the gate turns visible and returns false if it never does, which
        // fails the test.
        assertTrue(AppRun.waitFor(() -> gate.getVisibility() == View.VISIBLE));
        return gate;
    }

    /** Taps the gate's first button (spend a ticket), then the same choice in the popup it opens. */
    private static void buyWithTicket(VideoInfoLookActivity page) {
        PopupWindow before = shadowOf(BWNApplication.applicationContext).getLatestPopupWindow();
        ((ViewGroup) page.findViewById(R.id.item_videotrytosee_gate_buttons)).getChildAt(0).performClick();
        // Compares against the popup recorded before the click, so a popup left over from an
        // earlier purchase does not count as the new one.
        assertTrue(AppRun.waitFor(() -> shadowOf(BWNApplication.applicationContext).getLatestPopupWindow() != before));
        View popup = shadowOf(BWNApplication.applicationContext).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.dialog_videoinfo_buydialog_button)).getChildAt(1).performClick();
        AppRun.settle();
    }

    @Test
    public void theGateShowsWhenThePreviewRunsOut() {
        VideoInfoLookActivity page = trySee();
        assertEquals(View.VISIBLE, page.findViewById(R.id.item_videotrytosee_tip).getVisibility());
        toGate(page);
        long at = page.jzVideo.getCurrentPositionWhenPlaying();
        // The gate must stop the video between 30 000 ms and just under 33 000 ms, which allows up
        // to 3 s of slack past the 30 s mark.
        assertTrue("gate at " + at, at >= 30_000 && at < 33_000);
        assertEquals("The preview has ended.", ((TextView) ((ViewGroup) page.findViewById(R.id.item_videotrytosee_gate_content)).getChildAt(0)).getText().toString());
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.item_videotrytosee_gate_buttons)).getChildCount());
        // The gate pauses the player rather than stopping it.
        assertEquals(Jzvd.STATE_PAUSE, page.jzVideo.state);
    }

    @Test
    public void aTicketUnlocksTheVideoAndWithoutOneTheGateStays() {
        VideoInfoLookActivity page = trySee();
        // The stub server's User is fetched before buying so that its coupons field can be read
        // after the purchase.
        User user = AppRun.server().userByToken(UserUtils.getToken(page));
        View gate = toGate(page);
        buyWithTicket(page);
        // The user starts with no tickets, so the first purchase is refused and the gate stays in
        // place.
        assertEquals("No movie tickets left", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, gate.getVisibility());

        // Exactly one ticket is granted, so the second purchase spends it and the coupon count
        // drops to 0.
        AppRun.server().grantTickets(user.uid, 1);
        buyWithTicket(page);
        assertEquals(page.getString(R.string.activity_videoinfo_tryseetext_buysuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gate.getVisibility());
        assertEquals(Jzvd.STATE_PLAYING, page.jzVideo.state);
        assertEquals(0, user.coupons);
        // Opens the page for video id 2 again in a new activity.
        VideoInfoLookActivity again = Robolectric.buildActivity(VideoInfoLookActivity.class,
                new Intent(page, VideoInfoLookActivity.class).putExtra("video_id", "2")).setup().get();
        // isAdOrTrySee is checked only after videoChapter has loaded, because before that it would
        // not yet reflect the purchase.
        assertTrue(AppRun.waitFor(() -> again.videoChapter != null));
        assertFalse(again.jzVideo.isAdOrTrySee);
    }
}
