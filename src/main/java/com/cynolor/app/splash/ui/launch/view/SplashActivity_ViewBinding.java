/*
 * Connects SplashActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind works only once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.cynolor.app.splash.ui.launch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.CountDownView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, and it names the
    // quoted field in that error.
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    target.cd_view = Utils.findRequiredViewAsType(source, R.id.cd_view, "field 'cd_view'", CountDownView.class);
    target.layout_root = Utils.findRequiredView(source, R.id.layout_root, "field 'layout_root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, cd_view is null, which the activity's runnable checks before using it.
    target.iv_splash = null;
    target.cd_view = null;
    target.layout_root = null;
  }
}
