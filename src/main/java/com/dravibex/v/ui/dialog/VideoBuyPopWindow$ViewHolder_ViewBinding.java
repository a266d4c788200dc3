/*
 * Binds the purchase dialog's views onto VideoBuyPopWindow.ViewHolder and routes clicks on the
 * close area to the holder's onClick. The close view is not a holder field, so it is kept in
 * closeLayoutView; that way unbind can still remove its listener. unbind clears the target first,
 * so a second call throws IllegalStateException.
 */
package com.dravibex.v.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class VideoBuyPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private VideoBuyPopWindow.ViewHolder target;

  private View closeLayoutView;

  @UiThread
  public VideoBuyPopWindow$ViewHolder_ViewBinding(final VideoBuyPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    target.dialogVideoinfoButtomTitle = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_title, "field 'dialogVideoinfoButtomTitle'", TextView.class);
    target.dialogVideoinfoButtomClose = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buttom_close, "field 'dialogVideoinfoButtomClose'", ImageView.class);
    target.dialogVideoinfoBuydialogDes = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buydialog_des, "field 'dialogVideoinfoBuydialogDes'", LinearLayout.class);
    target.dialogVideoinfoBuydialogButton = Utils.findRequiredViewAsType(source, R.id.dialog_videoinfo_buydialog_button, "field 'dialogVideoinfoBuydialogButton'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.dialog_videoinfo_buttom_close_layout, "method 'onClick'");
    closeLayoutView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not call onClick twice.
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
    VideoBuyPopWindow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogVideoinfoButtomTitle = null;
    target.dialogVideoinfoButtomClose = null;
    target.dialogVideoinfoBuydialogDes = null;
    target.dialogVideoinfoBuydialogButton = null;

    // Removing the listener releases the holder that the anonymous listener captured.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
  }
}
