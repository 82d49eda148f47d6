/*
 * Uses ButterKnife's Unbinder to find the close image in the dialog's view tree and store it in
 * SystemUpdateDialog.ivClose, then to clear it again.
 */
package com.cynolor.app.base.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds ivClose to SystemUpdateDialog.
 */
public class SystemUpdateDialog_ViewBinding implements Unbinder {
  private SystemUpdateDialog target;

  @UiThread
  public SystemUpdateDialog_ViewBinding(SystemUpdateDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemUpdateDialog_ViewBinding(SystemUpdateDialog target, View source) {
    this.target = target;

    // Throws when no view has id iv_close or it is not an ImageView.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemUpdateDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
  }
}
