/*
 * Looks up the ticket screen's views in a root view, stores them in the activity's fields, and
 * sends clicks on the top bar's right button and the two tab layouts to the activity's onClick.
 * The three clickable views are also kept here so unbind can detach their listeners. unbind may
 * run only once per binding.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

/**
 * Binds MyMovieTicketActivity's views and routes the two tab rows and the "buy tickets" button
 * to onClick.
 */
public class MyMovieTicketActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private MyMovieTicketActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View publicSnsTopbarRightOtherView;

  private View activityWeishiyongLayoutView;

  private View activityYishiyongLayoutView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public MyMovieTicketActivity_ViewBinding(MyMovieTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMovieTicketActivity_ViewBinding(final MyMovieTicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView does the same when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'publicSnsTopbarRightOther' and method 'onClick'");
    target.publicSnsTopbarRightOther = Utils.castView(view, R.id.public_sns_topbar_right_other, "field 'publicSnsTopbarRightOther'", RelativeLayout.class);
    publicSnsTopbarRightOtherView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.publicSnsTopbarRightTv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'publicSnsTopbarRightTv'", TextView.class);
    target.activity_weishiyong_tv = Utils.findRequiredViewAsType(source, R.id.activity_weishiyong_tv, "field 'activity_weishiyong_tv'", TextView.class);
    target.activity_yishiyong_tv = Utils.findRequiredViewAsType(source, R.id.activity_yishiyong_tv, "field 'activity_yishiyong_tv'", TextView.class);
    target.activityMovieTicketViewPager = Utils.findRequiredViewAsType(source, R.id.activity_movieTicket_viewPager, "field 'activityMovieTicketViewPager'", ViewPager.class);
    // The two tab layouts share onClick with the top-bar button; each listener passes the clicked
    // view, so one handler can serve all three.
    view = Utils.findRequiredView(source, R.id.activity_weishiyong_layout, "field 'activityWeishiyongLayout' and method 'onClick'");
    target.activityWeishiyongLayout = Utils.castView(view, R.id.activity_weishiyong_layout, "field 'activityWeishiyongLayout'", LinearLayout.class);
    activityWeishiyongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_yishiyong_layout, "field 'activityYishiyongLayout' and method 'onClick'");
    target.activityYishiyongLayout = Utils.castView(view, R.id.activity_yishiyong_layout, "field 'activityYishiyongLayout'", LinearLayout.class);
    activityYishiyongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMovieTicketActivity target = this.target;
    // The target is cleared first, so a repeat call fails at this check instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicSnsTopbarRightOther = null;
    target.publicSnsTopbarRightTv = null;
    target.activity_weishiyong_tv = null;
    target.activity_yishiyong_tv = null;
    target.activityMovieTicketViewPager = null;
    target.activityWeishiyongLayout = null;
    target.activityYishiyongLayout = null;

    // Listeners are removed through the views kept here, since the activity's fields were just
    // nulled.
    publicSnsTopbarRightOtherView.setOnClickListener(null);
    publicSnsTopbarRightOtherView = null;
    activityWeishiyongLayoutView.setOnClickListener(null);
    activityWeishiyongLayoutView = null;
    activityYishiyongLayoutView.setOnClickListener(null);
    activityYishiyongLayoutView = null;
  }
}
