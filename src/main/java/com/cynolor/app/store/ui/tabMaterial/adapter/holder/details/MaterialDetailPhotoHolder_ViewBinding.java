/*
 * Connects a MaterialDetailPhotoHolder to its layout: the constructor looks up the image and
 * progress views by id and stores them in the holder's fields, and unbind nulls those fields
 * again.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.progressView.CircleProgressView;

public class MaterialDetailPhotoHolder_ViewBinding implements Unbinder {
  private MaterialDetailPhotoHolder target;

  @UiThread
  public MaterialDetailPhotoHolder_ViewBinding(MaterialDetailPhotoHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type raises an error naming the
    // quoted field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'circleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailPhotoHolder target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.circleProgressView = null;
  }
}
