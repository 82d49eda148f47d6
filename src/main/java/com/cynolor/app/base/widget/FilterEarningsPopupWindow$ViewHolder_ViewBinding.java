/*
 * Binds a FilterEarningsPopupWindow.ViewHolder to its layout. The constructor fills the holder's
 * radio group and both button fields from the given root view, and unbind releases them; a second
 * unbind fails.
 */
package com.cynolor.app.base.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FilterEarningsPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private FilterEarningsPopupWindow.ViewHolder target;

  @UiThread
  public FilterEarningsPopupWindow$ViewHolder_ViewBinding(FilterEarningsPopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the stated class,
    // so a layout missing any of these three views cannot be bound.
    target.rg_tags = Utils.findRequiredViewAsType(source, R.id.rg_tags, "field 'rg_tags'", RadioGroup.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterEarningsPopupWindow.ViewHolder target = this.target;
    // A null target marks a finished unbind, and it is cleared before the fields are nulled, so
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_tags = null;
    target.btn_submit = null;
    target.btn_reset = null;
  }
}
