/*
 * Connects a LoginHomeActivity to its layout views. The constructor finds two buttons and two
 * images by id and stores them in the activity's fields. It routes the button clicks to onLoginWx
 * and onLogonPhone. The two clickable views are also kept in this binder so unbind can later
 * detach their listeners.
 */
package com.cynolor.app.store.ui.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class LoginHomeActivity_ViewBinding implements Unbinder {
  private LoginHomeActivity target;

  private View view7f090136;

  private View view7f090137;

  @UiThread
  public LoginHomeActivity_ViewBinding(LoginHomeActivity target) {
    // The window's decor view is the lookup root, so the layout must already be in the window
    // before binding, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginHomeActivity_ViewBinding(final LoginHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_login_wx, "field 'btn_login_wx' and method 'onLoginWx'");
    target.btn_login_wx = Utils.castView(view, R.id.btn_login_wx, "field 'btn_login_wx'", Button.class);
    view7f090136 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "field 'btn_login_phone' and method 'onLogonPhone'");
    target.btn_login_phone = Utils.castView(view, R.id.btn_login_phone, "field 'btn_login_phone'", Button.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogonPhone();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHomeActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login_wx = null;
    target.btn_login_phone = null;
    target.img = null;
    target.ivLogo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
