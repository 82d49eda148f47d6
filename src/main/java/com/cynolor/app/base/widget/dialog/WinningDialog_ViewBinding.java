/*
 * ButterKnife binding for WinningDialog: creating it finds the five annotated views in a source
 * view and stores them in the dialog's fields, and unbind clears them again. WinningDialog uses
 * the two-argument form through ButterKnife.bind with its inflated root view, while the
 * one-argument form searches the window's decor view.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class WinningDialog_ViewBinding implements Unbinder {
  private WinningDialog target;

  @UiThread
  public WinningDialog_ViewBinding(WinningDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinningDialog_ViewBinding(WinningDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, and the
    // field description is used in the error message.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningDialog target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.image = null;
    target.ivClose = null;
    target.tvPrizeName = null;
    target.tvAction = null;
  }
}
