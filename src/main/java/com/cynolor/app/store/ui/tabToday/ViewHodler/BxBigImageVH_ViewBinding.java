/*
 * Finds the banner ImageView by id in the inflated view and assigns it to the holder; unbind
 * clears it and may run only once, since a second call finds no target and throws
 * IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

public class BxBigImageVH_ViewBinding implements Unbinder {
  private BxBigImageVH target;

  @UiThread
  public BxBigImageVH_ViewBinding(BxBigImageVH target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'banner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBigImageVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
