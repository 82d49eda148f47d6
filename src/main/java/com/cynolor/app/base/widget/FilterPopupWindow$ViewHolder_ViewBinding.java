/*
 * Binds a FilterPopupWindow.ViewHolder to its layout. The constructor fills the radio group, four
 * buttons and the optional background view from the root view, and unbind nulls each of them once,
 * throwing on a repeated call.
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

public class FilterPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private FilterPopupWindow.ViewHolder target;

  @UiThread
  public FilterPopupWindow$ViewHolder_ViewBinding(FilterPopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing or the view has another
    // class, so these five views must exist in the layout.
    target.rg_tags = Utils.findRequiredViewAsType(source, R.id.rg_tags, "field 'rg_tags'", RadioGroup.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // layout_bg uses a plain lookup, so a layout without it leaves the field null;
    // FilterPopupWindow checks for that before adding its click listener.
    target.layout_bg = source.findViewById(R.id.layout_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopupWindow.ViewHolder target = this.target;
    // A null target means unbind already ran; clearing it first keeps the release to one time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_tags = null;
    target.btn_start = null;
    target.btn_end = null;
    target.btn_submit = null;
    target.btnCancel = null;
    target.layout_bg = null;
  }
}
