/*
 * Connects PayPasswordActivity's annotated fields and click handlers to views under a root view,
 * and undoes this in unbind. The constructor looks up each required view by ID and assigns it to
 * the matching field. Missing or wrongly typed views fail there with the quoted field description.
 * Click views get a DebouncingOnClickListener that forwards to the activity method and drops rapid
 * repeat clicks. The two clickable views are kept so unbind can detach their listeners.
 */
package com.cynolor.app.store.ui.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  private View viewObtainCode;

  private View viewConfirm;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_password_str_1 = Utils.findRequiredViewAsType(source, R.id.tv_password_str_1, "field 'tv_password_str_1'", TextView.class);
    target.tv_password_str_2 = Utils.findRequiredViewAsType(source, R.id.tv_password_str_2, "field 'tv_password_str_2'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.et_password_1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'et_password_1'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_obtain_code is both a field and a click target, so it is found once, cast for the field,
    // and kept in viewObtainCode.
    view = Utils.findRequiredView(source, R.id.tv_obtain_code, "field 'tv_obtain_code' and method 'onClickObtainCode'");
    target.tv_obtain_code = Utils.castView(view, R.id.tv_obtain_code, "field 'tv_obtain_code'", TextView.class);
    viewObtainCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickObtainCode();
      }
    });
    // tv_confirm has only a click handler and no field, so it is held only in viewConfirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_password_str_1 = null;
    target.tv_password_str_2 = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.et_password_1 = null;
    target.et_password_2 = null;
    target.et_code = null;
    target.tv_obtain_code = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewObtainCode.setOnClickListener(null);
    viewObtainCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
