/*
 * Wires HomeV5Activity's bottom TabLayout and NoScrollViewPager from the layout into the
 * activity's fields, and clears them again on unbind. The one-argument constructor searches from
 * the window's decor view, so the content view must already be set. ButterKnife's
 * findRequiredViewAsType throws when an id is missing or has the wrong view type. unbind works
 * only once per binding.
 */
package com.cynolor.app.store.ui.tabHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.cynolor.app.base.widget.NoScrollViewPager;

public class HomeV5Activity_ViewBinding implements Unbinder {
  private HomeV5Activity target;

  @UiThread
  public HomeV5Activity_ViewBinding(HomeV5Activity target) {
    // Uses the whole window as the search root, so both ids must already be inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeV5Activity_ViewBinding(HomeV5Activity target, View source) {
    this.target = target;

    target.tab_bottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tab_bottom'", TabLayout.class);
    target.vp_fragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vp_fragment'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeV5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind fails at the null
    // check instead of repeating the work.
    this.target = null;

    target.tab_bottom = null;
    target.vp_fragment = null;
  }
}
