/*
 * Connects SettingActivity's list and logout button fields to views found under a root view, and
 * sends logout-button taps to logout() through Butter Knife's debouncing listener, which drops
 * repeated clicks. unbind reverses this and can run only once per binding.
 */
package com.cynolor.app.store.ui.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.rv_setting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'rv_setting'", RecyclerView.class);
    View view;
    // Looks up the view once, casts it into tvLogin, and keeps it in logoutView so that unbind can
    // remove its listener.
    target.tvLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_logout, "field 'tvLogin' and method 'logout'"), R.id.btn_logout, "field 'tvLogin'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_setting = null;
    target.tvLogin = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
