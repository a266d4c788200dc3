/*
 * Binds the views of one FragmentMainAdapter.ViewHolder and later releases them. The constructor
 * looks up every view by resource id in the given item view and stores it in the holder's fields.
 * unbind nulls those same fields and may run only once. A missing view, or one of the wrong type,
 * makes the constructor fail with an exception instead of leaving a null field.
 */
package com.dravibex.v.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class FragmentMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which marks the bindings
   * as cleared.
   */
  private FragmentMainAdapter.ViewHolder target;

  @UiThread
  public FragmentMainAdapter$ViewHolder_ViewBinding(FragmentMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, the item's root view. The quoted field name appears
    // in the exception raised when the id is absent or the view has another type.
    target.mItemBookStoareLableTitle = Utils.findRequiredViewAsType(source, R.id.itemBook_stoare_lable_title, "field 'mItemBookStoareLableTitle'", TextView.class);
    target.mItemBookStoareRcy = Utils.findRequiredViewAsType(source, R.id.item_Book_stoare_rcy, "field 'mItemBookStoareRcy'", RecyclerView.class);
    target.mItemBookStoareMoreLayout = Utils.findRequiredViewAsType(source, R.id.item_Book_stoare_more_layout, "field 'mItemBookStoareMoreLayout'", LinearLayout.class);
    target.mItemBookStoareHuanYiHuanLayout = Utils.findRequiredViewAsType(source, R.id.item_Book_stoare_huan_yi_huan_layout, "field 'mItemBookStoareHuanYiHuanLayout'", LinearLayout.class);
    target.mItemBookStoareHuanYiHuanImageView = Utils.findRequiredViewAsType(source, R.id.item_Book_stoare_huan_yi_huan_imageView, "field 'mItemBookStoareHuanYiHuanImageView'", ImageView.class);
    target.itemBook_stoare_lable_image = Utils.findRequiredViewAsType(source, R.id.itemBook_stoare_lable_image, "field 'itemBook_stoare_lable_image'", ImageView.class);
    target.mItemBookStoareRcyBottom = Utils.findRequiredViewAsType(source, R.id.item_Book_stoare_rcy_bottom, "field 'mItemBookStoareRcyBottom'", RecyclerView.class);
    target.itemBook_stoare_lable_layout = Utils.findRequiredViewAsType(source, R.id.itemBook_stoare_lable_layout, "field 'itemBook_stoare_lable_layout'", LinearLayout.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
    target.item_book_stoare_more_huanyihuan_layout = Utils.findRequiredViewAsType(source, R.id.item_book_stoare_more_huanyihuan_layout, "field 'item_book_stoare_more_huanyihuan_layout'", LinearLayout.class);
    // This view is kept as a plain View, so no type check is done, only the presence check.
    target.item_Book_stoare_more_layoutright = Utils.findRequiredView(source, R.id.item_Book_stoare_more_layoutright, "field 'item_Book_stoare_more_layoutright'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMainAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the holder's fields, so it holds nothing
    // once unbind returns.
    this.target = null;

    target.mItemBookStoareLableTitle = null;
    target.mItemBookStoareRcy = null;
    target.mItemBookStoareMoreLayout = null;
    target.mItemBookStoareHuanYiHuanLayout = null;
    target.mItemBookStoareHuanYiHuanImageView = null;
    target.itemBook_stoare_lable_image = null;
    target.mItemBookStoareRcyBottom = null;
    target.itemBook_stoare_lable_layout = null;
    target.list_ad_view_layout = null;
    target.item_book_stoare_more_huanyihuan_layout = null;
    target.item_Book_stoare_more_layoutright = null;
  }
}
