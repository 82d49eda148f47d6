/*
 * Connects LiveListFragment's annotated fields to views in its inflated layout and routes arrow
 * clicks to onClickArrow. The constructor does all lookups at once, and unbind clears them again;
 * each instance can be unbound only once.
 */
package com.cynolor.app.live.ui.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  /**
   * Kept separately from the target's field so unbind can detach the click listener after the
   * target reference is cleared.
   */
  private View ivArrowView;

  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onClickArrow'");
    target.iv_arrow = view;
    ivArrowView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // The target is nulled first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.view = null;
    target.iv_arrow = null;

    // Removing the listener stops the view from calling back into a fragment whose bindings are
    // gone.
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
