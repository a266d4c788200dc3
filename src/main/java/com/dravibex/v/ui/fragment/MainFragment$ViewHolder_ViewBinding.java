/*
 * Binds the banner and entry grid of MainFragment.ViewHolder from a header view by id, and clears
 * both references on unbind.
 */
package com.dravibex.v.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.AdaptionGridViewNoMargin;
import com.dravibex.v.ui.view.banner.ConvenientBanner;

public class MainFragment$ViewHolder_ViewBinding implements Unbinder {
  private MainFragment.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, so
   * the header layout must contain both ids.
   */
  @UiThread
  public MainFragment$ViewHolder_ViewBinding(MainFragment.ViewHolder target, View source) {
    this.target = target;

    target.mStoreBannerMale = Utils.findRequiredViewAsType(source, R.id.store_banner_male, "field 'mStoreBannerMale'", ConvenientBanner.class);
    target.mStoreEntranceGridMale = Utils.findRequiredViewAsType(source, R.id.store_entrance_grid_male, "field 'mStoreEntranceGridMale'", AdaptionGridViewNoMargin.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreBannerMale = null;
    target.mStoreEntranceGridMale = null;
  }
}
