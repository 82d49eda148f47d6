/*
 * Connects the popup's ViewHolder fields to views in an inflated layout: the constructor looks up
 * the radio group and four buttons by id and stores them on the target, and unbind() nulls them
 * again.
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

public class FilterCommissionPopupWindow2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); becoming null is how a second unbind() is detected and
   * rejected.
   */
  private FilterCommissionPopupWindow2.ViewHolder target;

  @UiThread
  public FilterCommissionPopupWindow2$ViewHolder_ViewBinding(FilterCommissionPopupWindow2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given view type, otherwise binding
    // fails with an exception naming the field.
    target.rg_tags = Utils.findRequiredViewAsType(source, R.id.rg_tags, "field 'rg_tags'", RadioGroup.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCommissionPopupWindow2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder no longer keeps the views referenced.
    this.target = null;

    target.rg_tags = null;
    target.btn_start = null;
    target.btn_end = null;
    target.btn_submit = null;
    target.btn_reset = null;
  }
}
