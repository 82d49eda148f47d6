/*
 * Assigns two views of the holder from its item view: iv_img as an ImageView and tv_name as a
 * TextView, each required and type-checked, so a layout lacking either fails at construction.
 * unbind nulls both fields and clears the target, so a second unbind throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds iv_img, tv_name to HomeMaterialTopCategorysHolder.
 */
public class HomeMaterialTopCategorysHolder_ViewBinding implements Unbinder {
  private HomeMaterialTopCategorysHolder target;

  @UiThread
  public HomeMaterialTopCategorysHolder_ViewBinding(HomeMaterialTopCategorysHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMaterialTopCategorysHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
  }
}
