/*
 * Binds the views of one public video list row to the fields of PublicVideoListAdapter.ViewHolder,
 * and later releases them. The constructor fills every annotated holder field with a view found by
 * id under the row's root, checking its type where the field is more specific than View. unbind
 * clears those same fields and drops the holder reference. It may run only once per binding.
 */
package com.dravibex.v.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;

/**
 * Holds the holder it filled until unbind, so the same fields can be set back to null. A null
 * target marks a binding that is already cleared.
 */
public class PublicVideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PublicVideoListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. The source is the inflated row root that every id is searched
   * under, so each layout given to a holder must contain all fifteen ids.
   */
  @UiThread
  public PublicVideoListAdapter$ViewHolder_ViewBinding(PublicVideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type. A layout lacking any of these views therefore breaks
    // holder creation rather than leaving a field null.
    target.itemPublicvideolistadapterImg = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_img, "field 'itemPublicvideolistadapterImg'", ImageView.class);
    target.itemPublicvideolistadapterVip = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_vip, "field 'itemPublicvideolistadapterVip'", TextView.class);
    target.itemPublicvideolistadapterScore = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_score, "field 'itemPublicvideolistadapterScore'", TextView.class);
    target.itemPublicvideolistadapterShadowLayout = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_ShadowLayout, "field 'itemPublicvideolistadapterShadowLayout'", FrameLayout.class);
    target.itemPublicvideolistadapterName = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_name, "field 'itemPublicvideolistadapterName'", TextView.class);
    target.item_publicvideolistadapter_layout = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_layout, "field 'item_publicvideolistadapter_layout'", LinearLayout.class);
    target.item_video_list_bottom = Utils.findRequiredViewAsType(source, R.id.item_video_list_bottom, "field 'item_video_list_bottom'", FrameLayout.class);
    target.itemPublicVideoListAdapterAuthor = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_author, "field 'itemPublicVideoListAdapterAuthor'", TextView.class);
    target.itemPublicVideoListAdapterActors = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_actors, "field 'itemPublicVideoListAdapterActors'", TextView.class);
    target.itemPublicVideoListAdapterArea = Utils.findRequiredViewAsType(source, R.id.item_public_video_list_adapter_area, "field 'itemPublicVideoListAdapterArea'", TextView.class);
    target.item_publicvideolistadapter_rank = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_rank, "field 'item_publicvideolistadapter_rank'", TextView.class);
    // These two fields are plain View, so only presence is checked, not type.
    target.view_03 = Utils.findRequiredView(source, R.id.view_03, "field 'view_03'");
    target.item_publicvideolistadapter_video = Utils.findRequiredView(source, R.id.item_publicvideolistadapter_video, "field 'item_publicvideolistadapter_video'");
    target.item_publicvideolistadapter_watchnum = Utils.findRequiredViewAsType(source, R.id.item_publicvideolistadapter_watchnum, "field 'item_publicvideolistadapter_watchnum'", TextView.class);
    target.zhName = Utils.findRequiredViewAsType(source, R.id.zhName, "field 'zhName'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicVideoListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws. Clearing this.target before the fields
    // are reset means even a partly failed unbind counts as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPublicvideolistadapterImg = null;
    target.itemPublicvideolistadapterVip = null;
    target.itemPublicvideolistadapterScore = null;
    target.itemPublicvideolistadapterShadowLayout = null;
    target.itemPublicvideolistadapterName = null;
    target.item_publicvideolistadapter_layout = null;
    target.item_video_list_bottom = null;
    target.itemPublicVideoListAdapterAuthor = null;
    target.itemPublicVideoListAdapterActors = null;
    target.itemPublicVideoListAdapterArea = null;
    target.item_publicvideolistadapter_rank = null;
    target.view_03 = null;
    target.item_publicvideolistadapter_video = null;
    target.item_publicvideolistadapter_watchnum = null;
    target.zhName = null;
  }
}
