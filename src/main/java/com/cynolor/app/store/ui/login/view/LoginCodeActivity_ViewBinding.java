/*
 * Binds the LoginCodeActivity view fields for ButterKnife. The constructor looks up each id in the
 * source view and assigns the typed view to the matching field; findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind nulls every field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.cynolor.app.store.ui.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.CodeEditText;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // With no source view given, ids are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", CodeEditText.class);
    target.tvCodeInfo = Utils.findRequiredViewAsType(source, R.id.tv_code_info, "field 'tvCodeInfo'", TextView.class);
    target.rootCodeTip = Utils.findRequiredViewAsType(source, R.id.root_code_tip, "field 'rootCodeTip'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_send = null;
    target.codeEditText = null;
    target.tvCodeInfo = null;
    target.rootCodeTip = null;
    target.tv1 = null;
    target.tv3 = null;
  }
}
