/*
 * Looks up the title and time text views of a GoodFriendAdapter.ViewHolder by id and stores them
 * in its fields, failing with an exception if either is missing or of the wrong type. unbind nulls
 * both fields and throws if called a second time.
 */
package com.dravibex.v.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class GoodFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodFriendAdapter.ViewHolder target;

  @UiThread
  public GoodFriendAdapter$ViewHolder_ViewBinding(GoodFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemPromoteTitle = Utils.findRequiredViewAsType(source, R.id.item_promote_title, "field 'itemPromoteTitle'", TextView.class);
    target.itemPromoteTime = Utils.findRequiredViewAsType(source, R.id.item_promote_time, "field 'itemPromoteTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodFriendAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPromoteTitle = null;
    target.itemPromoteTime = null;
  }
}
