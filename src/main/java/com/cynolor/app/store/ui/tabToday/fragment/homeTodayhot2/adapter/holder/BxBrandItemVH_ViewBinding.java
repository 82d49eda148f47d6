/*
 * Looks up the ImageView with id iv_img in a brand item view and stores it on BxBrandItemVH.
 * unbind nulls the field and its own target, so a second unbind throws.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds iv_img to BxBrandItemVH.
 */
public class BxBrandItemVH_ViewBinding implements Unbinder {
  private BxBrandItemVH target;

  @UiThread
  public BxBrandItemVH_ViewBinding(BxBrandItemVH target, View source) {
    this.target = target;

    // Throws if the view at this id is missing or is not an ImageView.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBrandItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
