/*
 * Butter Knife binding for AreaCodeHolder. The constructor finds tv_name and tv_number in the
 * inflated row and assigns them to the holder, and it fails if either view is missing or has the
 * wrong type. unbind clears both fields again and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.login.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class AreaCodeHolder_ViewBinding implements Unbinder {
  private AreaCodeHolder target;

  @UiThread
  public AreaCodeHolder_ViewBinding(AreaCodeHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.tv_name = null;
    target.tv_number = null;
  }
}
