/*
 * Puts the dialog's cancel and confirm text views, found by id, into its tvCancel and tvSure
 * fields, and clears them again on unbind. The binding holds the dialog as its target until unbind
 * runs, so unbind can be called only once.
 */
package com.cynolor.app.base.widget.dialog.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds tvCancel, tvSure to PassConfirmDialog.
 */
public class PassConfirmDialog_ViewBinding implements Unbinder {
  private PassConfirmDialog target;

  @UiThread
  public PassConfirmDialog_ViewBinding(PassConfirmDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassConfirmDialog_ViewBinding(PassConfirmDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassConfirmDialog target = this.target;
    // The target is nulled on the first call, so a second unbind ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSure = null;
  }
}
