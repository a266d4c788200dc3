/*
 * Binds CommentActivity's seven view fields by id and routes clicks on the back view to
 * onCommentOnclick through a debouncing listener. The one-argument constructor searches the
 * window's decor view. unbind nulls each field, detaches the back view's listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * The back view has no field on the activity. It is kept here only so unbind can remove its
   * listener.
   */
  private View commentBackView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_comment_title, "field 'activityTitle'", TextView.class);
    target.activity_comment_list_add_comment = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment, "field 'activity_comment_list_add_comment'", EditText.class);
    target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
    target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    target.activity_comment_layout = Utils.findRequiredViewAsType(source, R.id.activity_comment_layout, "field 'activity_comment_layout'", RelativeLayout.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", FrameLayout.class);
    // The quoted "method 'onCommentOnclick'" text goes into the exception thrown if the layout
    // lacks the back view's id.
    view = Utils.findRequiredView(source, R.id.activity_comment_back, "method 'onCommentOnclick'");
    commentBackView = view;
    // DebouncingOnClickListener blocks further clicks until the main thread re-enables them after
    // the first, so a quick double tap reaches onCommentOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommentOnclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicRecycleview = null;
    target.activityTitle = null;
    target.activity_comment_list_add_comment = null;
    target.fragment_option_noresult = null;
    target.fragment_option_noresult_text = null;
    target.activity_comment_layout = null;
    target.activity_layout = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // listener pointing at the activity.
    commentBackView.setOnClickListener(null);
    commentBackView = null;
  }
}
