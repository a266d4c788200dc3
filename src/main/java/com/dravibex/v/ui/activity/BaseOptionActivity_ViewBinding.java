/*
 * Connects BaseOptionActivity's view fields to the views of its layout through ButterKnife's
 * Utils, and routes four clickable views to its onClick. The constructor looks each id up in the
 * source view, checks its type and assigns it to the target. It keeps the four clickable views so
 * that unbind can detach their listeners. unbind then clears every field and may be called only
 * once.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BaseOptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses its null state to detect a second call.
   */
  private BaseOptionActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners. Two of them,
   * delete-history and cancel, have no field on the target.
   */
  private View view_right_other;

  private View view_delete_history;

  private View view_cancle;

  private View view_delete_layout;

  @UiThread
  public BaseOptionActivity_ViewBinding(BaseOptionActivity target) {
    // With no source given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOptionActivity_ViewBinding(final BaseOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // description string goes into that message.
    target.public_sns_topbar_title = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'public_sns_topbar_title'", TextView.class);
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    // Looked up first as a plain View and cast separately, because the same view also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'onClick'");
    target.public_sns_topbar_right_other = Utils.castView(view, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other'", RelativeLayout.class);
    view_right_other = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly. All four
    // views share target.onClick and differ only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields typed as plain View need no cast, so only the lookup is done.
    target.public_sns_topbar_layout = Utils.findRequiredView(source, R.id.public_sns_topbar_layout, "field 'public_sns_topbar_layout'");
    target.activity_baseoption_viewpage = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage, "field 'activity_baseoption_viewpage'", ViewPager.class);
    target.activity_baseoption_viewpage_srach = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage_srach, "field 'activity_baseoption_viewpage_srach'", ViewPager.class);
    target.public_selection_rank = Utils.findRequiredViewAsType(source, R.id.public_selection_rank, "field 'public_selection_rank'", LinearLayout.class);
    target.fragment_store_search = Utils.findRequiredView(source, R.id.fragment_store_search, "field 'fragment_store_search'");
    target.public_selection_rank_serach_layout = Utils.findRequiredView(source, R.id.public_selection_rank_serach_layout, "field 'public_selection_rank_serach_layout'");
    target.public_selection_rank_serach_history = Utils.findRequiredView(source, R.id.public_selection_rank_serach_history, "field 'public_selection_rank_serach_history'");
    target.top_channel_layout = Utils.findRequiredView(source, R.id.top_channel_layout, "field 'top_channel_layout'");
    target.public_selection_XTabLayout = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout, "field 'public_selection_XTabLayout'", SmartTabLayout.class);
    target.public_selection_XTabLayout_serach_result = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout_serach_result, "field 'public_selection_XTabLayout_serach_result'", SmartTabLayout.class);
    target.public_listview_noresult_view1 = Utils.findRequiredView(source, R.id.public_listview_noresult_view1, "field 'public_listview_noresult_view1'");
    target.public_listview_noresult_view2 = Utils.findRequiredView(source, R.id.public_listview_noresult_view2, "field 'public_listview_noresult_view2'");
    target.public_sns_topbar_back = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back, "field 'public_sns_topbar_back'", RelativeLayout.class);
    target.fragment_store_search_history_GridView = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_history_GridView, "field 'fragment_store_search_history_GridView'", GridView.class);
    target.fragment_store_search_Bookname = Utils.findRequiredViewAsType(source, R.id.fragment_store_search_Bookname, "field 'fragment_store_search_Bookname'", EditText.class);
    target.activity_search_delete = Utils.findRequiredView(source, R.id.activity_search_delete, "field 'activity_search_delete'");
    view = Utils.findRequiredView(source, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout' and method 'onClick'");
    target.activity_search_delete_layout = Utils.castView(view, R.id.activity_search_delete_layout, "field 'activity_search_delete_layout'", RelativeLayout.class);
    view_delete_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.fragment_store_search_delete_history, "method 'onClick'");
    view_delete_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_store_search_cancle, "method 'onClick'");
    view_cancle = view;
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
    BaseOptionActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call during this pass also fails at the check
    // above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.public_sns_topbar_title = null;
    target.public_sns_topbar_right_tv = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_layout = null;
    target.activity_baseoption_viewpage = null;
    target.activity_baseoption_viewpage_srach = null;
    target.public_selection_rank = null;
    target.fragment_store_search = null;
    target.public_selection_rank_serach_layout = null;
    target.public_selection_rank_serach_history = null;
    target.top_channel_layout = null;
    target.public_selection_XTabLayout = null;
    target.public_selection_XTabLayout_serach_result = null;
    target.public_listview_noresult_view1 = null;
    target.public_listview_noresult_view2 = null;
    target.public_sns_topbar_back = null;
    target.fragment_store_search_history_GridView = null;
    target.fragment_store_search_Bookname = null;
    target.activity_search_delete = null;
    target.activity_search_delete_layout = null;

    // Removing the listeners breaks their link back to the target, which each anonymous listener
    // holds.
    view_right_other.setOnClickListener(null);
    view_right_other = null;
    view_delete_layout.setOnClickListener(null);
    view_delete_layout = null;
    view_delete_history.setOnClickListener(null);
    view_delete_history = null;
    view_cancle.setOnClickListener(null);
    view_cancle = null;
  }
}
