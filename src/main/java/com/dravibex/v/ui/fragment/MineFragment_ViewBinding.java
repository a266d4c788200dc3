/*
 * Looks up MineFragment's single recycler by id and type when bound, and nulls it on unbind;
 * unbind may run only once per binding.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

/**
 * Binds MineFragment's recycler; the header views are bound by MineFragment$ViewHolder_ViewBinding.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view is not an
    // SCRecyclerView.
    target.public_recycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'public_recycleview'", SCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_recycleview = null;
  }
}
