/*
 * Binds the four views of the filter popup's ViewHolder from an inflated layout and later clears
 * them. The constructor fills the holder's fields, and unbind sets them back to null.
 */
package com.cynolor.app.base.widget.dialog.flterType;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class FilterTypePopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private FilterTypePopupWindow.ViewHolder target;

  @UiThread
  public FilterTypePopupWindow$ViewHolder_ViewBinding(FilterTypePopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.rv_status = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rv_status'", RecyclerView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTypePopupWindow.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_status = null;
    target.rv_time = null;
    target.btn_submit = null;
    target.btn_reset = null;
  }
}
