/*
 * Connects a LoginPhoneActivity to its layout. The constructor finds six views by id and assigns
 * them to the activity's fields. The zone-code text gets a debouncing click listener that calls
 * goZoneList. That is the only view this binder keeps, in view7f090350, because it is the only
 * listener unbind must remove. unbind nulls every field and throws if called twice.
 */
package com.cynolor.app.store.ui.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.PhoneEditText;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View view7f090350;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Binding against the decor view requires the layout to be set on the window first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_zone_code, "field 'tv_zone_code' and method 'goZoneList'");
    target.tv_zone_code = Utils.castView(view, R.id.tv_zone_code, "field 'tv_zone_code'", TextView.class);
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed straight through to goZoneList.
        target.goZoneList(p0);
      }
    });
    // iv_del and viewLine are bound as plain View, so no cast is checked for them.
    target.iv_del = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", PhoneEditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_send = null;
    target.tv_zone_code = null;
    target.iv_del = null;
    target.tv_ask = null;
    target.edt_phone = null;
    target.viewLine = null;

    // Detaches the click handler so the text view no longer references the activity.
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
  }
}
