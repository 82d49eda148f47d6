/*
 * Unbinder that sets AMBannerViewHolder's banner from the item view and clears it on unbind.
 */
package com.cynolor.app.store.entity.viewHolder.annualMeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

/**
 * Binds banner to AMBannerViewHolder.
 */
public class AMBannerViewHolder_ViewBinding implements Unbinder {
  private AMBannerViewHolder target;

  @UiThread
  public AMBannerViewHolder_ViewBinding(AMBannerViewHolder target, View source) {
    this.target = target;

    // Throws when R.id.banner is absent or its view is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMBannerViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
