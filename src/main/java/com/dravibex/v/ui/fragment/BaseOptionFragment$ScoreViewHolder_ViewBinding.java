/*
 * Wires a ScoreViewHolder to the views of the points header: the constructor finds each required
 * view in source, casts it and stores it on the holder. It also routes clicks on the rule row to
 * the holder's onClick through a debouncing listener. unbind undoes all of this by clearing every
 * holder field and detaching that listener, and it may run only once.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class BaseOptionFragment$ScoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private BaseOptionFragment.ScoreViewHolder target;

  /**
   * Keeps the rule row so unbind can remove the click listener set on it.
   */
  private View view7f080229;

  @UiThread
  public BaseOptionFragment$ScoreViewHolder_ViewBinding(
      final BaseOptionFragment.ScoreViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source lacks the id or the view is not a TextView, so the
    // header layout must contain every id looked up below.
    target.itemHeadGoldTv = Utils.findRequiredViewAsType(source, R.id.item_head_gold_tv, "field 'itemHeadGoldTv'", TextView.class);
    target.itemTodayGoldTv = Utils.findRequiredViewAsType(source, R.id.item_today_gold_tv, "field 'itemTodayGoldTv'", TextView.class);
    target.itemHeadTotalGoldTv = Utils.findRequiredViewAsType(source, R.id.item_head_total_gold_tv, "field 'itemHeadTotalGoldTv'", TextView.class);
    // The rule row is fetched once as a plain View so the same object is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.item_head_integer_rule, "field 'itemHeadIntegerRule' and method 'onClick'");
    target.itemHeadIntegerRule = Utils.castView(view, R.id.item_head_integer_rule, "field 'itemHeadIntegerRule'", LinearLayout.class);
    view7f080229 = view;
    // DebouncingOnClickListener filters rapidly repeated clicks before calling doClick, so a
    // double tap does not open the rule dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemHeadIntegerLayout = Utils.findRequiredViewAsType(source, R.id.item_head_integer_layout, "field 'itemHeadIntegerLayout'", RelativeLayout.class);
    target.activity_noresult_tv = Utils.findRequiredViewAsType(source, R.id.activity_noresult_tv, "field 'activity_noresult_tv'", TextView.class);
    target.item_socre_title = Utils.findRequiredViewAsType(source, R.id.item_socre_title, "field 'item_socre_title'", TextView.class);
    target.item_today_socre_title = Utils.findRequiredViewAsType(source, R.id.item_today_socre_title, "field 'item_today_socre_title'", TextView.class);
    target.item_total_socre_title = Utils.findRequiredViewAsType(source, R.id.item_total_socre_title, "field 'item_total_socre_title'", TextView.class);
    target.item_socre_rule = Utils.findRequiredViewAsType(source, R.id.item_socre_rule, "field 'item_socre_rule'", TextView.class);
    target.item_socre_details = Utils.findRequiredViewAsType(source, R.id.item_socre_details, "field 'item_socre_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOptionFragment.ScoreViewHolder target = this.target;
    // A second unbind fails at once instead of nulling fields of a holder that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any later call.
    this.target = null;

    target.itemHeadGoldTv = null;
    target.itemTodayGoldTv = null;
    target.itemHeadTotalGoldTv = null;
    target.itemHeadIntegerRule = null;
    target.itemHeadIntegerLayout = null;
    target.activity_noresult_tv = null;
    target.item_socre_title = null;
    target.item_today_socre_title = null;
    target.item_total_socre_title = null;
    target.item_socre_rule = null;
    target.item_socre_details = null;

    // Dropping the listener breaks the view's reference to the holder, which the anonymous class
    // captures through target.
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
  }
}
