/*
 * Binds SplashActivity's views and clicks. The constructor finds the splash image, the layout and
 * the network-check view under the given root and stores them in the activity's fields. Taps on
 * the image and on the skip button go to onClick through debouncing listeners. unbind undoes all
 * of this by clearing those fields and listeners, and it may run only once.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravibex.v.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f0800bb;

  private View view7f080082;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Given only the activity, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_splash_im, "field 'activity_splash_im' and method 'onClick'");
    target.activity_splash_im = Utils.castView(view, R.id.activity_splash_im, "field 'activity_splash_im'", ImageView.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_splash_layout = Utils.findRequiredViewAsType(source, R.id.activity_splash_layout, "field 'activity_splash_layout'", RelativeLayout.class);
    target.activity_splash_check_net = Utils.findRequiredView(source, R.id.activity_splash_check_net, "field 'activity_splash_check_net'");
    // The skip button is looked up here only to attach the click handler; initView fills its
    // field.
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_next1, "method 'onClick'");
    view7f080082 = view;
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
    SplashActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_splash_im = null;
    target.activity_splash_layout = null;
    target.activity_splash_check_net = null;

    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
  }
}
