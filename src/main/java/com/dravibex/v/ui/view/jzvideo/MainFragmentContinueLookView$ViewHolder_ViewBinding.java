/*
 * Connects a MainFragmentContinueLookView.ViewHolder to an inflated view. The constructor looks up
 * the name TextView and the go and close buttons in source, and routes both buttons' clicks to the
 * holder's onViewClicked; unbind undoes each of these steps and can run only once.
 */
package com.dravibex.v.ui.view.jzvideo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class MainFragmentContinueLookView$ViewHolder_ViewBinding implements Unbinder {
  private MainFragmentContinueLookView.ViewHolder target;

  /**
   * Kept only so unbind can detach the listener from the close button.
   */
  private View view2131231281;

  private View view2131231282;

  @UiThread
  public MainFragmentContinueLookView$ViewHolder_ViewBinding(final MainFragmentContinueLookView.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls fail on a missing id, using the quoted text to name the member that
    // was being looked up.
    target.itemMainfragmentContinueLookName = Utils.findRequiredViewAsType(source, R.id.item_mainfragment_continue_look_name, "field 'itemMainfragmentContinueLookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_mainfragment_continue_look_go, "method 'onViewClicked'");
    view2131231282 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mainfragment_continue_look_close, "method 'onViewClicked'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentContinueLookView.ViewHolder target = this.target;
    // A second unbind call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMainfragmentContinueLookName = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
  }
}
