/*
 * Binds the pager and the tab strip of MyRewardActivity into its public fields and clears them
 * again in unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.cynolor.app.lottery.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyRewardActivity_ViewBinding implements Unbinder {
  private MyRewardActivity target;

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target) {
    // Searches the window's decor view, which covers the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target, View source) {
    this.target = target;

    target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
    target.smart_tab = Utils.findRequiredViewAsType(source, R.id.smart_tab, "field 'smart_tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardActivity target = this.target;
    // Calling unbind twice throws, so release these bindings once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_list = null;
    target.smart_tab = null;
  }
}
