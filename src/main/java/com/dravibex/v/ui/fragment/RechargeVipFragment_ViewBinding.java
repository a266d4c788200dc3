/*
 * The constructor fills nine view fields of RechargeVipFragment by id and type and attaches click
 * listeners to two of them. unbind nulls every field, detaches both listeners and forgets the
 * target. The two clickable views are also kept here, because unbind must still reach them after
 * the fragment's fields are cleared.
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

/**
 * Binds RechargeVipFragment's views and routes the user header and the agreement link to onClick.
 */
public class RechargeVipFragment_ViewBinding implements Unbinder {
  private RechargeVipFragment target;

  /**
   * Kept so unbind can remove the listener, since the target's own field is nulled first.
   */
  private View fragmentVipFuwuxieyiLayoutView;

  private View activityRechargeHeadLayoutView;

  @UiThread
  public RechargeVipFragment_ViewBinding(final RechargeVipFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped first so the listener can be set
    // on it, then cast to its field type.
    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has a different
    // type.
    target.activityUserImg = Utils.findRequiredViewAsType(source, R.id.activity_user_img, "field 'activityUserImg'", ImageView.class);
    target.activityUserName = Utils.findRequiredViewAsType(source, R.id.activity_user_name, "field 'activityUserName'", TextView.class);
    target.acitivityVipImg = Utils.findRequiredViewAsType(source, R.id.acitivity_vip_img, "field 'acitivityVipImg'", ImageView.class);
    target.activityVipTime = Utils.findRequiredViewAsType(source, R.id.activity_vip_time, "field 'activityVipTime'", TextView.class);
    target.activityHeadBarRcy = Utils.findRequiredViewAsType(source, R.id.activity_head_bar_rcy, "field 'activityHeadBarRcy'", RecyclerView.class);
    target.framgentTequanRcy = Utils.findRequiredViewAsType(source, R.id.framgent_tequan_rcy, "field 'framgentTequanRcy'", RecyclerView.class);
    target.activityPayChannelRcy = Utils.findRequiredViewAsType(source, R.id.activity_pay_channel_rcy, "field 'activityPayChannelRcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_vip_fuwuxieyi_layout, "field 'fragmentVipFuwuxieyiLayout' and method 'onClick'");
    target.fragmentVipFuwuxieyiLayout = Utils.castView(view, R.id.fragment_vip_fuwuxieyi_layout, "field 'fragmentVipFuwuxieyiLayout'", LinearLayout.class);
    fragmentVipFuwuxieyiLayoutView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views call the same onClick and pass the clicked view along.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_recharge_head_layout, "field 'activityRechargeHeadLayout' and method 'onClick'");
    target.activityRechargeHeadLayout = Utils.castView(view, R.id.activity_recharge_head_layout, "field 'activityRechargeHeadLayout'", LinearLayout.class);
    activityRechargeHeadLayoutView = view;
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
    RechargeVipFragment target = this.target;
    // A second unbind fails here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityUserImg = null;
    target.activityUserName = null;
    target.acitivityVipImg = null;
    target.activityVipTime = null;
    target.activityHeadBarRcy = null;
    target.framgentTequanRcy = null;
    target.activityPayChannelRcy = null;
    target.fragmentVipFuwuxieyiLayout = null;
    target.activityRechargeHeadLayout = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold.
    fragmentVipFuwuxieyiLayoutView.setOnClickListener(null);
    fragmentVipFuwuxieyiLayoutView = null;
    activityRechargeHeadLayoutView.setOnClickListener(null);
    activityRechargeHeadLayoutView = null;
  }
}
