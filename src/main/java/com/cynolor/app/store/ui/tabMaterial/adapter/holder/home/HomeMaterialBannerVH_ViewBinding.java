/*
 * Connects HomeMaterialBannerVH to its layout. The constructor looks up the banner and indicator
 * views in the given root and stores them in the holder's fields. ButterKnife fails if either view
 * is missing or has the wrong type.
 */
package com.cynolor.app.store.ui.tabMaterial.adapter.holder.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

public class HomeMaterialBannerVH_ViewBinding implements Unbinder {
  private HomeMaterialBannerVH target;

  @UiThread
  public HomeMaterialBannerVH_ViewBinding(HomeMaterialBannerVH target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.layout_indicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layout_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMaterialBannerVH target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.layout_indicator = null;
  }
}
