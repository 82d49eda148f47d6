/*
 * Unbinder that sets MyBannerViewHolder's banner field from the item view and clears it on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

/**
 * Binds banner to MyBannerViewHolder.
 */
public class MyBannerViewHolder_ViewBinding implements Unbinder {
  private MyBannerViewHolder target;

  @UiThread
  public MyBannerViewHolder_ViewBinding(MyBannerViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if R.id.banner is missing or is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, calling unbind again throws IllegalStateException.
    this.target = null;

    target.banner = null;
  }
}
