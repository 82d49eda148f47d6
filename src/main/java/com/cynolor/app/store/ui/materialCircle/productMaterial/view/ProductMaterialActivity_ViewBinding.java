/*
 * Binds the material tab screen's tab strip, view pager and loading container to the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the activity's decor
 * view. Every lookup is required, so a missing id or a wrong type fails binding at construction.
 * Unbind works once and throws if called again.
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

public class ProductMaterialActivity_ViewBinding implements Unbinder {
  private ProductMaterialActivity target;

  @UiThread
  public ProductMaterialActivity_ViewBinding(ProductMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductMaterialActivity_ViewBinding(ProductMaterialActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadingView = null;
  }
}
