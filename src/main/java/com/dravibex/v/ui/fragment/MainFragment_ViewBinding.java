/*
 * Fills MainFragment's recycler and its surrounding layout from the inflated view, then nulls both
 * on unbind so the fragment holds no views after its layout is gone.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The field name differs from the id here: the view with id public_recycleview ends up in
    // mPublicRecycleview.
    target.mPublicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'mPublicRecycleview'", SCRecyclerView.class);
    target.public_recycleview_layout_LAYOUT = Utils.findRequiredViewAsType(source, R.id.public_recycleview_layout_LAYOUT, "field 'public_recycleview_layout_LAYOUT'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is cleared before the fields, so a second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicRecycleview = null;
    target.public_recycleview_layout_LAYOUT = null;
  }
}
