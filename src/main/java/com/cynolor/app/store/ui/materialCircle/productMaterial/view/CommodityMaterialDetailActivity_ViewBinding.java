/*
 * Binds and clears the activity's tab layout, view pager and loading view fields. The one-argument
 * constructor looks the views up in the window's decor view. Each lookup is required, so a missing
 * view id raises an error instead of leaving a field null. unbind nulls the fields and may run
 * only once.
 */
package com.cynolor.app.store.ui.materialCircle.productMaterial.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommodityMaterialDetailActivity_ViewBinding implements Unbinder {
  private CommodityMaterialDetailActivity target;

  @UiThread
  public CommodityMaterialDetailActivity_ViewBinding(CommodityMaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityMaterialDetailActivity_ViewBinding(CommodityMaterialDetailActivity target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The loading view is bound as a plain View with no type check, which matches the field's
    // declared type.
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityMaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingView = null;
  }
}
