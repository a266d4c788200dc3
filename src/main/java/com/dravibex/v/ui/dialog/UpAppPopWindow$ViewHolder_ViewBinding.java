/*
 * Binds the views of the update-app dialog layout onto the fields of UpAppPopWindow.ViewHolder,
 * then clears them again on unbind. The constructor looks up each view by id inside the given root
 * view and assigns it. unbind drops the holder reference before it nulls the fields, so a second
 * unbind call throws IllegalStateException instead of clearing again.
 */
package com.dravibex.v.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.ProgressBarView;

public class UpAppPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private UpAppPopWindow.ViewHolder target;

  @UiThread
  public UpAppPopWindow$ViewHolder_ViewBinding(UpAppPopWindow.ViewHolder target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the source view, and the AsType
    // variants also cast the result. A layout that lacks one of these ids, or uses a different
    // view type for it, therefore fails here when the holder is built, not later when the field is
    // used.
    target.dialog_updateapp_sec = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_sec, "field 'dialog_updateapp_sec'", TextView.class);
    target.imageView = Utils.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.dialog_updateapp_no = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_no, "field 'dialog_updateapp_no'", TextView.class);
    target.dialog_updateapp_yes = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_yes, "field 'dialog_updateapp_yes'", TextView.class);
    target.dialog_updateapp_layout = Utils.findRequiredView(source, R.id.dialog_updateapp_layout, "field 'dialog_updateapp_layout'");
    target.dialog_updateapp_view = Utils.findRequiredView(source, R.id.dialog_updateapp_view, "field 'dialog_updateapp_view'");
    target.materialSeekBar = Utils.findRequiredViewAsType(source, R.id.materialSeekBar, "field 'materialSeekBar'", ProgressBarView.class);
    target.dialog_update_app_layout = Utils.findRequiredView(source, R.id.dialog_update_app_layout, "field 'dialog_update_app_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpAppPopWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_updateapp_sec = null;
    target.imageView = null;
    target.dialog_updateapp_no = null;
    target.dialog_updateapp_yes = null;
    target.dialog_updateapp_layout = null;
    target.dialog_updateapp_view = null;
    target.materialSeekBar = null;
    target.dialog_update_app_layout = null;
  }
}
