/*
 * Fills BusinessCollege2Fragment's viewPager and its NestTabLayout mTabLayout from the fragment's
 * root view; each is required and must match its declared class, or construction throws. unbind
 * nulls both fields and clears the target, so only the first unbind succeeds.
 */
package com.cynolor.app.store.ui.tabStrategy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.nest.NestTabLayout;

/**
 * Binds viewPager, mTabLayout to BusinessCollege2Fragment.
 */
public class BusinessCollege2Fragment_ViewBinding implements Unbinder {
  private BusinessCollege2Fragment target;

  @UiThread
  public BusinessCollege2Fragment_ViewBinding(BusinessCollege2Fragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", NestTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollege2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
  }
}
