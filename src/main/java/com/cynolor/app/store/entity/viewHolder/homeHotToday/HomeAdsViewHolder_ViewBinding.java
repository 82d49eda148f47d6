/*
 * Unbinder that looks up the ad ImageView in the item view, stores it in the holder's img field
 * and clears it on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.homeHotToday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;

/**
 * Binds img to HomeAdsViewHolder.
 */
public class HomeAdsViewHolder_ViewBinding implements Unbinder {
  private HomeAdsViewHolder target;

  @UiThread
  public HomeAdsViewHolder_ViewBinding(HomeAdsViewHolder target, View source) {
    this.target = target;

    // Requires R.id.img to exist and be an ImageView; otherwise binding throws.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any second unbind call throws.
    this.target = null;

    target.img = null;
  }
}
