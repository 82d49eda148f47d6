/*
 * Looks up the banner, brand pager and indicator strip by id in the row's view and stores them in
 * the holder's fields, failing if any view is missing or of the wrong type. unbind nulls those
 * fields and drops its own reference.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.youth.banner.Banner;

public class BxBrandVH_ViewBinding implements Unbinder {
  private BxBrandVH target;

  @UiThread
  public BxBrandVH_ViewBinding(BxBrandVH target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_brand, "field 'banner'", Banner.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_brand, "field 'viewpager'", ViewPager.class);
    target.layout_indicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layout_indicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxBrandVH target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.viewpager = null;
    target.layout_indicator = null;
  }
}
