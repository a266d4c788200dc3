/*
 * Finds the detail page's views in a root view, stores them in the activity's fields, and wires
 * eight clickable views to its single onViewClicked handler. Plain fields are cast with
 * findRequiredViewAsType. Clickable ones go through findRequiredView, so the same view can both
 * fill a field and receive a listener. Three clickable views fill no field and are kept only here:
 * item_videoinfo_buttom_down_l, item_videoinfo_buttom_add_l and
 * item_videotrytosee_trysee_back_layout. unbind clears every field and listener and may run only
 * once.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.SizeAnmotionTextview;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;

/**
 * Binds the video detail page's views and routes its buttons to onViewClicked.
 */
public class VideoInfoLookActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which makes a second unbind
   * throw.
   */
  private VideoInfoLookActivity target;

  /**
   * Each of these eight views is one that gets a listener. It is kept so unbind can remove the
   * listener even where the activity holds no field for the view.
   */
  private View itemVideoinfoInformationSourceLayoutView;

  private View itemVideoinfoButtomDownLView;

  private View itemVideoinfoButtomShareLView;

  private View itemVideoinfoInformationJianjieView;

  private View itemVideoinfoButtomAddLView;

  private View itemVideoinfoOptionTagView;

  private View itemVideoinfoOptionMoreView;

  private View itemVideotrytoseeTryseeBackLayoutView;

  /**
   * Takes the window's decor view as the root, so setContentView must have run first; every id
   * below is then searched in the whole window.
   */
  @UiThread
  public VideoInfoLookActivity_ViewBinding(VideoInfoLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoLookActivity_ViewBinding(final VideoInfoLookActivity target, View source) {
    this.target = target;

    View view;
    // These layout containers are typed only as View, so any view class is accepted and the cast
    // cannot fail.
    target.activity_videoinfo_layout = Utils.findRequiredViewAsType(source, R.id.activity_videoinfo_layout, "field 'activity_videoinfo_layout'", View.class);
    // jzVideo must be a MyJzvdStd; castView fails, naming the field, if the layout holds another
    // type.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.jz_video_layout = Utils.findRequiredViewAsType(source, R.id.jz_video_layout, "field 'jz_video_layout'", View.class);
    target.item_videoinfo_option_layout = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option_layout, "field 'item_videoinfo_option_layout'", View.class);
    // The description names both the field and onViewClicked, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_share_l, "field 'item_videoinfo_buttom_share_l' and method 'onViewClicked'");
    target.item_videoinfo_buttom_share_l = Utils.castView(view, R.id.item_videoinfo_buttom_share_l, "field 'item_videoinfo_buttom_share_l'", View.class);
    itemVideoinfoButtomShareLView = view;
    // Every listener here is a DebouncingOnClickListener, which drops a click that arrives before
    // an earlier one has been handled; a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are required plain fields: each id must exist and match its type, or binding stops
    // with an exception.
    target.itemVideoinfoInformationName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name, "field 'itemVideoinfoInformationName'", TextView.class);
    target.itemVideoinfoCommentTitle = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_title, "field 'itemVideoinfoCommentTitle'", TextView.class);
    // itemVideoinfoOption, itemVideoinfoGuessLike and itemVideoinfoCommentRecyclerView are
    // RecyclerViews; the binding sets no adapter or layout manager on them.
    target.itemVideoinfoOption = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_option, "field 'itemVideoinfoOption'", RecyclerView.class);
    target.itemVideoinfoOptionname = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_optionname, "field 'itemVideoinfoOptionname'", TextView.class);
    // itemVideoinfoOptionMore is both an ImageView field and a click target.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_option_more, "field 'itemVideoinfoOptionMore' and method 'onViewClicked'");
    target.itemVideoinfoOptionMore = Utils.castView(view, R.id.item_videoinfo_option_more, "field 'itemVideoinfoOptionMore'", ImageView.class);
    itemVideoinfoOptionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // itemVideoinfoInformationSourceIcon and itemVideoinfoInformationSourceName get no listener;
    // only the source layout bound below takes clicks.
    target.itemVideoinfoInformationSourceIcon = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_icon, "field 'itemVideoinfoInformationSourceIcon'", ImageView.class);
    target.itemVideoinfoInformationSourceName = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_name, "field 'itemVideoinfoInformationSourceName'", TextView.class);
    // Bound as a LinearLayout; a different layout class at this id fails the cast.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_information_jianjie, "field 'itemVideoinfoInformationJianjie' and method 'onViewClicked'");
    target.itemVideoinfoInformationJianjie = Utils.castView(view, R.id.item_videoinfo_information_jianjie, "field 'itemVideoinfoInformationJianjie'", LinearLayout.class);
    itemVideoinfoInformationJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemVideoinfoGuessLike = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_guess_like, "field 'itemVideoinfoGuessLike'", RecyclerView.class);
    target.itemVideoinfoButtomAdd = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add, "field 'itemVideoinfoButtomAdd'", ImageView.class);
    target.itemVideoinfoButtomDown = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_down, "field 'itemVideoinfoButtomDown'", ImageView.class);
    // itemVideoinfoButtomEdit is the only EditText here, and the binding only stores it.
    target.itemVideoinfoButtomEdit = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_edit, "field 'itemVideoinfoButtomEdit'", EditText.class);
    target.itemVideoinfoCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_comment_RecyclerView, "field 'itemVideoinfoCommentRecyclerView'", RecyclerView.class);
    // item_videoinfo_option_tag is a TextView that also takes clicks.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_option_tag, "field 'item_videoinfo_option_tag' and method 'onViewClicked'");
    target.item_videoinfo_option_tag = Utils.castView(view, R.id.item_videoinfo_option_tag, "field 'item_videoinfo_option_tag'", TextView.class);
    itemVideoinfoOptionTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as above: cast to LinearLayout, stored, kept for unbind and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_information_source_layout, "field 'item_videoinfo_information_source_layout' and method 'onViewClicked'");
    target.item_videoinfo_information_source_layout = Utils.castView(view, R.id.item_videoinfo_information_source_layout, "field 'item_videoinfo_information_source_layout'", LinearLayout.class);
    itemVideoinfoInformationSourceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.item_videoinfo_buttom_add_t = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_buttom_add_t, "field 'item_videoinfo_buttom_add_t'", TextView.class);
    target.item_videoinfo_information_name_vip = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_name_vip, "field 'item_videoinfo_information_name_vip'", TextView.class);
    target.item_videoinfo_information_source_img = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_source_img, "field 'item_videoinfo_information_source_img'", ImageView.class);
    // Uses the app's own SizeAnmotionTextview type, so the layout must declare that class at this
    // id.
    target.item_videoinfo_information_tag = Utils.findRequiredViewAsType(source, R.id.item_videoinfo_information_tag, "field 'item_videoinfo_information_tag'", SizeAnmotionTextview.class);
    // Both FrameLayouts are required, like every other field.
    target.listAdViewLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'listAdViewLayout'", FrameLayout.class);
    target.listAdViewLayout2 = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout2, "field 'listAdViewLayout2'", FrameLayout.class);
    // From here the description names only the method, because these views get a listener but no
    // activity field.
    view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_down_l, "method 'onViewClicked'");
    itemVideoinfoButtomDownLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_videoinfo_buttom_add_l, "method 'onViewClicked'");
    itemVideoinfoButtomAddLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Searched in the same root, so this id must be in the page's layout even though only a
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.item_videotrytosee_trysee_back_layout, "method 'onViewClicked'");
    itemVideotrytoseeTryseeBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoLookActivity target = this.target;
    // Because target is nulled before the fields, a repeat call fails at this check and touches
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 26 fields set in the constructor, so these fields hold no views after unbind.
    target.activity_videoinfo_layout = null;
    target.jzVideo = null;
    target.jz_video_layout = null;
    target.item_videoinfo_option_layout = null;
    target.item_videoinfo_buttom_share_l = null;
    target.itemVideoinfoInformationName = null;
    target.itemVideoinfoCommentTitle = null;
    target.itemVideoinfoOption = null;
    target.itemVideoinfoOptionname = null;
    target.itemVideoinfoOptionMore = null;
    target.itemVideoinfoInformationSourceIcon = null;
    target.itemVideoinfoInformationSourceName = null;
    target.itemVideoinfoInformationJianjie = null;
    target.itemVideoinfoGuessLike = null;
    target.itemVideoinfoButtomAdd = null;
    target.itemVideoinfoButtomDown = null;
    target.itemVideoinfoButtomEdit = null;
    target.itemVideoinfoCommentRecyclerView = null;
    target.item_videoinfo_option_tag = null;
    target.item_videoinfo_information_source_layout = null;
    target.item_videoinfo_buttom_add_t = null;
    target.item_videoinfo_information_name_vip = null;
    target.item_videoinfo_information_source_img = null;
    target.item_videoinfo_information_tag = null;
    target.listAdViewLayout = null;
    target.listAdViewLayout2 = null;

    // Listeners are removed through the eight kept views, which covers the three that have no
    // activity field; the order of these steps does not matter.
    itemVideoinfoInformationSourceLayoutView.setOnClickListener(null);
    itemVideoinfoInformationSourceLayoutView = null;
    itemVideoinfoButtomDownLView.setOnClickListener(null);
    itemVideoinfoButtomDownLView = null;
    itemVideoinfoButtomShareLView.setOnClickListener(null);
    itemVideoinfoButtomShareLView = null;
    itemVideoinfoInformationJianjieView.setOnClickListener(null);
    itemVideoinfoInformationJianjieView = null;
    itemVideoinfoButtomAddLView.setOnClickListener(null);
    itemVideoinfoButtomAddLView = null;
    itemVideoinfoOptionTagView.setOnClickListener(null);
    itemVideoinfoOptionTagView = null;
    itemVideoinfoOptionMoreView.setOnClickListener(null);
    itemVideoinfoOptionMoreView = null;
    itemVideotrytoseeTryseeBackLayoutView.setOnClickListener(null);
    itemVideotrytoseeTryseeBackLayoutView = null;
  }
}
