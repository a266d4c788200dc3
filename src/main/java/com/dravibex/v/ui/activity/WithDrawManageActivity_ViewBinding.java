/*
 * Binds WithDrawManageActivity's views to its fields and sends button clicks to onClick through a
 * DebouncingOnClickListener. unbind sets the fields back to null and removes the listener. The
 * constructor must run before the fields are used, and unbind can succeed only once.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class WithDrawManageActivity_ViewBinding implements Unbinder {
  private WithDrawManageActivity target;

  private View bindPhoneBtnView;

  @UiThread
  public WithDrawManageActivity_ViewBinding(WithDrawManageActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawManageActivity_ViewBinding(final WithDrawManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so layout
    // changes show up at bind time.
    target.fragment_ali_title = Utils.findRequiredViewAsType(source, R.id.fragment_ali_title, "field 'fragment_ali_title'", TextView.class);
    target.fragment_ali_number = Utils.findRequiredViewAsType(source, R.id.fragment_ali_number, "field 'fragment_ali_number'", EditText.class);
    target.fragment_zhifubao_name_tv = Utils.findRequiredViewAsType(source, R.id.fragment_zhifubao_name_tv, "field 'fragment_zhifubao_name_tv'", TextView.class);
    target.fragment_zhifubao_name = Utils.findRequiredViewAsType(source, R.id.fragment_zhifubao_name, "field 'fragment_zhifubao_name'", EditText.class);
    target.activityWithDrawZhifubaoLayout = Utils.findRequiredViewAsType(source, R.id.activity_with_draw_zhifubao_layout, "field 'activityWithDrawZhifubaoLayout'", LinearLayout.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn, "field 'activityBindPhoneBtn' and method 'onClick'");
    target.activityBindPhoneBtn = Utils.castView(view, R.id.activity_bind_phone_btn, "field 'activityBindPhoneBtn'", Button.class);
    // Kept so that unbind can remove the listener after the target's fields are cleared.
    bindPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.activity_with_draw_tips = Utils.findRequiredViewAsType(source, R.id.activity_with_draw_tips, "field 'activity_with_draw_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawManageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_ali_title = null;
    target.fragment_ali_number = null;
    target.fragment_zhifubao_name_tv = null;
    target.fragment_zhifubao_name = null;
    target.activityWithDrawZhifubaoLayout = null;
    target.activityBindPhoneBtn = null;
    target.activity_with_draw_tips = null;

    // Removing the listener drops the reference from the button back to the activity.
    bindPhoneBtnView.setOnClickListener(null);
    bindPhoneBtnView = null;
  }
}
