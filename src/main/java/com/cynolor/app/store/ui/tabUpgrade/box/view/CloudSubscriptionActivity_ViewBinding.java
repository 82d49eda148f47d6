/*
 * Looks up CloudSubscriptionActivity's tab strip and its pager and stores them on the activity.
 * unbind nulls both fields and target, so a second call throws.
 */
package com.cynolor.app.store.ui.tabUpgrade.box.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds tabLayout, viewPager to CloudSubscriptionActivity.
 */
public class CloudSubscriptionActivity_ViewBinding implements Unbinder {
  private CloudSubscriptionActivity target;

  @UiThread
  public CloudSubscriptionActivity_ViewBinding(CloudSubscriptionActivity target) {
    // Binds against the decor view, so lookups span the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudSubscriptionActivity_ViewBinding(CloudSubscriptionActivity target, View source) {
    this.target = target;

    // The cast is to the library SmartTabLayout. A layout that uses this package's SmartTabLayout
    // subclass still passes, because the subclass extends it.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
