/*
 * Unbinder that binds the activity's enlarged-image ImageView and clears it on unbind.
 */
package com.cynolor.app.store.ui.common.iamgeView.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds imageView to ShowLargerImageActivity.
 */
public class ShowLargerImageActivity_ViewBinding implements Unbinder {
  private ShowLargerImageActivity target;

  @UiThread
  public ShowLargerImageActivity_ViewBinding(ShowLargerImageActivity target) {
    // Takes the window's decor view as the lookup root, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLargerImageActivity_ViewBinding(ShowLargerImageActivity target, View source) {
    this.target = target;

    // The field imageView is bound from R.id.iv_photo; the lookup throws if that view is missing
    // or is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLargerImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
