/*
 * Finds the brand icon ImageView by id and assigns it to the holder. unbind clears the field and
 * nulls its target first, so any second unbind throws IllegalStateException instead of running
 * again.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxBrandItemVH_ViewBinding implements Unbinder {
  private BxBrandItemVH target;

  @UiThread
  public BxBrandItemVH_ViewBinding(BxBrandItemVH target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBrandItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
