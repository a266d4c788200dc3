/*
 * Binds MainActivity's pager, tab radio group and bottom radio buttons by id, searching either the
 * window's decor view or a given root, and clears them again in unbind. Each lookup is required,
 * so a missing or wrongly typed view stops binding with the quoted field name in the message.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravibex.v.R;
import com.dravibex.v.ui.view.CustomScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.activity_main_FrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_FrameLayout, "field 'activity_main_FrameLayout'", CustomScrollViewPager.class);
    target.activity_main_RadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_RadioGroup, "field 'activity_main_RadioGroup'", RadioGroup.class);
    target.activity_main_1 = Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'activity_main_1'", RadioButton.class);
    target.activity_main_5 = Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'activity_main_5'", RadioButton.class);
    // rb_bottom holds the five tab buttons in this order, and MainActivity.initDrawable indexes it
    // to match its icon array. activity_main_1 and activity_main_5 also get fields of their own.
    target.rb_bottom = Utils.listFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.activity_main_1, "field 'rb_bottom'", RadioButton.class),
            Utils.findRequiredViewAsType(source, R.id.activity_main_2, "field 'rb_bottom'", RadioButton.class),
            Utils.findRequiredViewAsType(source, R.id.main_tiktok, "field 'rb_bottom'", RadioButton.class),
            Utils.findRequiredViewAsType(source, R.id.activity_main_3, "field 'rb_bottom'", RadioButton.class),
            Utils.findRequiredViewAsType(source, R.id.activity_main_5, "field 'rb_bottom'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are nulled; no listeners were set during binding, so nothing else
    // needs detaching.
    target.activity_main_FrameLayout = null;
    target.activity_main_RadioGroup = null;
    target.activity_main_1 = null;
    target.activity_main_5 = null;
    target.rb_bottom = null;
  }
}
