/*
 * Connects a DownVideoAdapter.ViewHolder to the views of its row layout and later releases them.
 * The constructor finds each view by id in the row's root view and assigns it to the matching
 * holder field. unbind clears the holder reference and sets those fields back to null. A binding
 * must be constructed before unbind is called, and unbind throws on any call after the first.
 */
package com.dravibex.v.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class DownVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private DownVideoAdapter.ViewHolder target;

  @UiThread public DownVideoAdapter$ViewHolder_ViewBinding(DownVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when the id is not in the inflated layout, using the quoted field description
    // in the message. The AsType variants also cast the view to the requested class.
    target.itemBianjiCheckBox =
        Utils.findRequiredViewAsType(source, R.id.item_bianji_checkBox, "field 'itemBianjiCheckBox'",
            CheckBox.class);
    target.itemPlayerRecordImg =
        Utils.findRequiredViewAsType(source, R.id.item_player_record_img, "field 'itemPlayerRecordImg'",
            ImageView.class);
    // Kept as a plain View, matching the View type the holder declares for this field, the pause
    // field and the image-layout field.
    target.item_player_record_pause_img =
        Utils.findRequiredView(source, R.id.item_player_record_pause_img, "field 'item_player_record_pause_img'");
    target.item_player_record_pause =
        Utils.findRequiredView(source, R.id.item_player_record_pause, "field 'item_player_record_pause'");
    target.itemPlayerRecordTitle =
        Utils.findRequiredViewAsType(source, R.id.item_player_record_title, "field 'itemPlayerRecordTitle'",
            TextView.class);
    target.downVideoProgress =
        Utils.findRequiredViewAsType(source, R.id.down_video_progress, "field 'downVideoProgress'",
            ProgressBar.class);
    target.item_player_record_title2 =
        Utils.findRequiredViewAsType(source, R.id.item_player_record_title2, "field 'item_player_record_title2'",
            TextView.class);
    target.item_player_record_title3 =
        Utils.findRequiredViewAsType(source, R.id.item_player_record_title3, "field 'item_player_record_title3'",
            TextView.class);
    target.item_player_record_img_layout =
        Utils.findRequiredView(source, R.id.item_player_record_img_layout, "field 'item_player_record_img_layout'");
    target.item_player_record_img_vip =
        Utils.findRequiredViewAsType(source, R.id.item_player_record_img_vip, "field 'item_player_record_img_vip'",
            TextView.class);
  }

  @Override @CallSuper public void unbind() {
    DownVideoAdapter.ViewHolder target = this.target;
    // Reached on any unbind after the first, since target was cleared by that first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder holds no references to the row's views.
    target.itemBianjiCheckBox = null;
    target.itemPlayerRecordImg = null;
    target.item_player_record_pause_img = null;
    target.item_player_record_pause = null;
    target.itemPlayerRecordTitle = null;
    target.downVideoProgress = null;
    target.item_player_record_title2 = null;
    target.item_player_record_title3 = null;
    target.item_player_record_img_layout = null;
    target.item_player_record_img_vip = null;
  }
}
