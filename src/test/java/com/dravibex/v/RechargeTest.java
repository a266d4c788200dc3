/*
 * Robolectric tests cover the paid flows reached from the Mine tab: buying VIP goods through the
 * web pay page, and viewing movie tickets. mine() makes sure the server is up, launches the app
 * through StartTest.launch and taps the activity_main_5 tab. user() finds the logged-in account on
 * the server from the stored token, so tests can check or change orders, tickets and VIP there.
 * Activities started by clicks are built from their recorded intents with AppRun.next or
 * AppRun.nextController, with AppRun.settle between steps.
 */
package com.dravibex.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.ui.activity.MainActivity;
import com.dravibex.v.ui.activity.MyMovieTicketActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /** Starts the app and shows the Mine tab. */
    static MainActivity mine() {
        // Called first so the server is up before the splash sends its requests.
        AppRun.server();
        MainActivity main = StartTest.launch();
        main.findViewById(R.id.activity_main_5).performClick();
        AppRun.settle();
        return main;
    }

    static User user() {
        // The token is read through the application context, so no activity is needed.
        return AppRun.server().userByToken(UserUtils.getToken(BWNApplication.applicationContext));
    }

    @Test
    public void vipPayOpensTheOrderPageAndBackFindsItUnpaidInTheOrders() {
        StubServer server = AppRun.server();
        MainActivity main = mine();
        main.findViewById(R.id.fragment_recharge_layout).performClick();
        RechargeActivity recharge = AppRun.next(main, RechargeActivity.class);
        AppRun.settle();
        TextView price = recharge.findViewById(R.id.pay_recharge_tv);
        // The first goods item is the default at 25.00; tapping child 1 changes the price to
        // 68.00.
        assertEquals("25.00", price.getText().toString());
        RecyclerView goods = recharge.findViewById(R.id.activity_head_bar_rcy);
        goods.getChildAt(1).performClick();
        assertEquals("68.00", price.getText().toString());
        ((RecyclerView) recharge.findViewById(R.id.activity_pay_channel_rcy)).getChildAt(1).performClick();
        // Child 1 of the channel list is the one the server records as wxpay.
        recharge.findViewById(R.id.activity_recharge_pay).performClick();
        // If no activity starts, pay stays null and its next use fails the test.
        WebViewActivity pay = AppRun.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null)
                ? AppRun.next(recharge, WebViewActivity.class) : null;
        User user = user();
        // Exactly one order is expected, for goods 2, the item tapped above.
        assertEquals(1, user.orders.size());
        String orderId = user.orders.get(0).get("order_id").getAsString();
        assertEquals("2", user.orders.get(0).get("goods_id").getAsString());
        assertEquals("wxpay", user.orders.get(0).get("channel_code").getAsString());
        // The pay page loads <base>/site/pay?order_id=<id> with the id the server issued.
        assertEquals(server.baseUrl() + "/site/pay?order_id=" + orderId, shadowOf(pay.mWebView).getLastLoadedUrl());

        // Remembers the current dialog, so the wait can tell when Back has put up a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming finishes only the pay page; recharge stays open and the user is still not
        // VIP, as nothing was paid.
        assertTrue(AppRun.waitFor(pay::isFinishing));
        assertFalse(recharge.isFinishing());
        assertFalse(user.isVip());
        PublicActivity orders = AccountTest.mineRow(main, R.string.fragment_My_Order, PublicActivity.class);
        String rows = AppRun.text(orders.findViewById(R.id.activity_public_fragment));
        // The order list shows the chosen goods as "3 months" with status Unpaid.
        assertTrue(rows, rows.contains("3 months\nUnpaid\n"));
    }

    @Test
    public void myTicketsShowTheUnusedOnesAndLeadToBuyingMore() {
        MainActivity main = mine();
        // The two tickets are granted after launch but before the ticket page opens, so it loads
        // them.
        AppRun.server().grantTickets(user().uid, 2);
        GridView tabs = main.findViewById(R.id.item_head_tab_layout);
        // Grid position 0 opens MyMovieTicketActivity.
        tabs.performItemClick(tabs.getChildAt(0), 0, 0);
        ActivityController<MyMovieTicketActivity> controller = AppRun.nextController(main, MyMovieTicketActivity.class);
        AppRun.settle();
        MyMovieTicketActivity tickets = controller.get();
        assertEquals("Unused (2)", AppRun.text(tickets.findViewById(R.id.activity_weishiyong_tv)).trim());
        assertEquals("Used (0)", AppRun.text(tickets.findViewById(R.id.activity_yishiyong_tv)).trim());
        ViewPager pages = tickets.findViewById(R.id.activity_movieTicket_viewPager);
        assertTrue(AppRun.text(pages).contains("Movie ticket"));
        // rebuilt as after a rotation, then a refresh reloads the page on screen
        tickets = controller.recreate().get();
        // The third ticket reaches the screen only through the RefreshMine event, so the unused
        // list then holds 3 items.
        AppRun.server().grantTickets(user().uid, 1);
        EventBus.getDefault().post(new RefreshMine());
        AppRun.settle();
        // pages is looked up again because recreate built a new activity with new views.
        pages = tickets.findViewById(R.id.activity_movieTicket_viewPager);
        RecyclerView unused = pages.getChildAt(0).findViewById(R.id.public_recycleview);
        assertEquals(3, unused.getAdapter().getItemCount());
        // Tapping the used layout moves the pager to page 1.
        tickets.findViewById(R.id.activity_yishiyong_layout).performClick();
        AppRun.settle();
        assertEquals(1, pages.getCurrentItem());

        tickets.findViewById(R.id.public_sns_topbar_right_other).performClick();
        // VIP is granted before the recharge page is built, so it loads as a VIP's page and shows
        // the ticket price.
        AppRun.server().grantVip(user().uid);
        ActivityController<RechargeActivity> buy = AppRun.nextController(tickets, RechargeActivity.class);
        AppRun.settle();
        RechargeActivity recharge = buy.get();
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.pay_ticket_tv).getVisibility());
        assertEquals("5.00", ((TextView) recharge.findViewById(R.id.pay_ticket_tv)).getText().toString());
        // the pages the system restores have no bottom bar views; a VIP still loads and picks goods
        recharge = buy.recreate().get();
        AppRun.settle();
        RecyclerView goods = recharge.findViewById(R.id.activity_head_bar_rcy);
        // After the rebuild three goods are still listed, and tapping one must not throw.
        assertEquals(3, goods.getChildCount());
        goods.getChildAt(1).performClick();
    }
}
