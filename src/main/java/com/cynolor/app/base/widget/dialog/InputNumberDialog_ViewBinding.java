/*
 * Fills the four view fields of InputNumberDialog from a view tree and clears them again. Each
 * lookup finds a view by id under source and casts it. ButterKnife's Utils throws if a required
 * view is missing or has the wrong type, and it names the field in the error using the description
 * string.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class InputNumberDialog_ViewBinding implements Unbinder {
  private InputNumberDialog target;

  @UiThread
  public InputNumberDialog_ViewBinding(InputNumberDialog target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNumberDialog_ViewBinding(InputNumberDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNumberDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editText = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
