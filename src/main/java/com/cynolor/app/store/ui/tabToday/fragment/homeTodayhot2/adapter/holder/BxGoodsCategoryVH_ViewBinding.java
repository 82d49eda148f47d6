/*
 * Binds the holder's two views from its item view by resource id: a SmartTabLayout tab strip and a
 * ViewPager. unbind clears them again, and each lookup throws if the layout lacks the view or the
 * view has another type.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BxGoodsCategoryVH_ViewBinding implements Unbinder {
  private BxGoodsCategoryVH target;

  @UiThread
  public BxGoodsCategoryVH_ViewBinding(BxGoodsCategoryVH target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_goods_category, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BxGoodsCategoryVH target = this.target;
    // target is nulled right after this check, so only the first unbind succeeds and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
