/*
 * Sets the holder's banner2 from its item view as a required Banner, failing at construction
 * otherwise. unbind clears the field once and throws if called after that.
 */
package com.cynolor.app.store.ui.tabToday.ViewHodler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

/**
 * Binds banner2 to BxBannerVH.
 */
public class BxBannerVH_ViewBinding implements Unbinder {
  private BxBannerVH target;

  @UiThread
  public BxBannerVH_ViewBinding(BxBannerVH target, View source) {
    this.target = target;

    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBannerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner2 = null;
  }
}
