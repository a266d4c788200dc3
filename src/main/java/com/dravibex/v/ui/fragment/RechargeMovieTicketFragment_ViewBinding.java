/*
 * Connects RechargeMovieTicketFragment's view fields to views found by id in a source view,
 * casting each to the field's type. Clicks on the header layout are routed to the fragment's
 * onClick through a DebouncingOnClickListener. unbind undoes this: it nulls every bound field,
 * detaches the click listener, and may run only once.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class RechargeMovieTicketFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RechargeMovieTicketFragment target;

  private View activityRechargeHeadLayoutView;

  @UiThread
  public RechargeMovieTicketFragment_ViewBinding(final RechargeMovieTicketFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id and casts to the field type; ButterKnife throws
    // if the view is missing, and the quoted text names the field in the error message.
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    target.payMovieticketTv = Utils.findRequiredViewAsType(source, R.id.pay_movieticket_tv, "field 'payMovieticketTv'", TextView.class);
    target.fragmentMovieticketRcy = Utils.findRequiredViewAsType(source, R.id.fragment_movieticket_rcy, "field 'fragmentMovieticketRcy'", RecyclerView.class);
    target.activityUserImg = Utils.findRequiredViewAsType(source, R.id.activity_user_img, "field 'activityUserImg'", ImageView.class);
    target.activityUserName = Utils.findRequiredViewAsType(source, R.id.activity_user_name, "field 'activityUserName'", TextView.class);
    target.acitivityVipImg = Utils.findRequiredViewAsType(source, R.id.acitivity_vip_img, "field 'acitivityVipImg'", ImageView.class);
    target.activityVipTime = Utils.findRequiredViewAsType(source, R.id.activity_vip_time, "field 'activityVipTime'", TextView.class);
    // The header is fetched untyped first because the same view serves two roles: it is cast for
    // the field and also kept as the click source.
    view = Utils.findRequiredView(source, R.id.activity_recharge_head_layout, "field 'activityRechargeHeadLayout' and method 'onClick'");
    target.activityRechargeHeadLayout = Utils.castView(view, R.id.activity_recharge_head_layout, "field 'activityRechargeHeadLayout'", LinearLayout.class);
    // Held here so unbind can remove the listener after the fragment's field has been nulled.
    activityRechargeHeadLayoutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before the fragment's
    // own 800 ms check runs.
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
    RechargeMovieTicketFragment target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicRecycleview = null;
    target.payMovieticketTv = null;
    target.fragmentMovieticketRcy = null;
    target.activityUserImg = null;
    target.activityUserName = null;
    target.acitivityVipImg = null;
    target.activityVipTime = null;
    target.activityRechargeHeadLayout = null;

    // The anonymous listener captures target, so removing it drops that reference to the fragment.
    activityRechargeHeadLayoutView.setOnClickListener(null);
    activityRechargeHeadLayoutView = null;
  }
}
