/*
 * Finds the AutoPollRecyclerView by id and assigns it to the holder's lv_brand field. unbind
 * clears that field after nulling its own target, so a second unbind throws IllegalStateException.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.viewpager.AutoPollRecyclerView;

public class BxBrandVH_ViewBinding implements Unbinder {
  private BxBrandVH target;

  @UiThread
  public BxBrandVH_ViewBinding(BxBrandVH target, View source) {
    this.target = target;

    target.lv_brand = Utils.findRequiredViewAsType(source, R.id.lv_brand, "field 'lv_brand'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBrandVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_brand = null;
  }
}
