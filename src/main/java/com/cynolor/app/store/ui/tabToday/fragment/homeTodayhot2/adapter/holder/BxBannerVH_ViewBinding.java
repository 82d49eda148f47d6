/*
 * Finds the banner view by id in the inflated row and assigns it to the holder's field; unbind
 * clears both the field and this binding's own reference.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

public class BxBannerVH_ViewBinding implements Unbinder {
  private BxBannerVH target;

  @UiThread
  public BxBannerVH_ViewBinding(BxBannerVH target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBannerVH target = this.target;
    // A second unbind call throws, since the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
