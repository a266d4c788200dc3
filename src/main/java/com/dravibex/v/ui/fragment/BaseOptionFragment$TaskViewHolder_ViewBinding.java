/*
 * Attaches a TaskViewHolder to the task-center header views: the constructor resolves each
 * required view into the holder's fields. It gives two views, the sign button and the rule view, a
 * debouncing listener that forwards to the holder's onClick, and that method tells them apart by
 * id. unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class BaseOptionFragment$TaskViewHolder_ViewBinding implements Unbinder {
  private BaseOptionFragment.TaskViewHolder target;

  /**
   * Sign view, kept so unbind can detach its listener.
   */
  private View view7f0801de;

  /**
   * Rule view, bound only for its click and not stored on the holder.
   */
  private View view7f080229;

  @UiThread
  public BaseOptionFragment$TaskViewHolder_ViewBinding(
      final BaseOptionFragment.TaskViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the header layout lacks the id or the view has another type.
    target.headSingInteger = Utils.findRequiredViewAsType(source, R.id.head_sing_integer, "field 'headSingInteger'", TextView.class);
    target.headTaskGuide = Utils.findRequiredViewAsType(source, R.id.head_task_guide, "field 'headTaskGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_sing_layout, "field 'headSingLayout' and method 'onClick'");
    target.headSingLayout = Utils.castView(view, R.id.head_sing_layout, "field 'headSingLayout'", TextView.class);
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityTaskCenterRcy = Utils.findRequiredViewAsType(source, R.id.activity_taskCenter_rcy, "field 'activityTaskCenterRcy'", GridView.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
    target.activity_taskcenter_title = Utils.findRequiredViewAsType(source, R.id.activity_taskcenter_title, "field 'activity_taskcenter_title'", TextView.class);
    // Fetched as a plain View with no cast; the fragment only resizes it through its layout
    // params.
    target.activity_taskcenter_head_layout = Utils.findRequiredView(source, R.id.activity_taskcenter_head_layout, "field 'activity_taskcenter_head_layout'");
    // Looked up only to attach the click listener; this lookup is also required, so the header
    // must contain this id or binding throws.
    view = Utils.findRequiredView(source, R.id.item_head_integer_rule, "method 'onClick'");
    view7f080229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOptionFragment.TaskViewHolder target = this.target;
    // A second unbind throws instead of touching an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSingInteger = null;
    target.headTaskGuide = null;
    target.headSingLayout = null;
    target.activityTaskCenterRcy = null;
    target.list_ad_view_layout = null;
    target.activity_taskcenter_title = null;
    target.activity_taskcenter_head_layout = null;

    // Both listeners are removed because each anonymous listener holds the holder through target.
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
  }
}
