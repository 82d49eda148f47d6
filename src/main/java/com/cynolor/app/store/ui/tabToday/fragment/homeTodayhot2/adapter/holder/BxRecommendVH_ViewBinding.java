/*
 * Binds the tab layout and pager of a BxRecommendVH and routes taps on the "more" text to
 * onClickMore. unbind nulls the fields and detaches the click listener.
 */
package com.cynolor.app.store.ui.tabToday.fragment.homeTodayhot2.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class BxRecommendVH_ViewBinding implements Unbinder {
  private BxRecommendVH target;

  /**
   * Held only so unbind can remove the click listener it installs.
   */
  private View tvRecommendMoreView;

  @UiThread
  public BxRecommendVH_ViewBinding(final BxRecommendVH target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_recommend, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onClickMore'");
    tvRecommendMoreView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap calls onClickMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BxRecommendVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;

    // Detaching the listener stops the view from calling back into a holder that has been unbound.
    tvRecommendMoreView.setOnClickListener(null);
    tvRecommendMoreView = null;
  }
}
