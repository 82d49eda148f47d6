/*
 * Finds the tab layout, view pager, title layout and search icon in the source view and stores
 * them in HomeLiveListFragment's bound fields, and attaches debounced click handlers that call
 * onClickSearch and onClickOrderRevenue. unbind nulls those fields, detaches both listeners and,
 * like any second call, throws if the binding was already cleared.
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

public class HomeLiveListFragment_ViewBinding implements Unbinder {
  private HomeLiveListFragment target;

  private View icoSearchView;
  private View icBackView;

  @UiThread
  public HomeLiveListFragment_ViewBinding(final HomeLiveListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException when the view is missing or not
    // of the given class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    // The search icon is both a field and a click target, so it is stored in the fragment and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.ico_search, "field 'ico_search' and method 'onClickSearch'");
    target.ico_search = view;
    icoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickSearch();
      }
    });
    // ic_back has no field on the fragment; icBackView exists only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClickOrderRevenue'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClickOrderRevenue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveListFragment target = this.target;
    // Clearing target first makes any later unbind throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewpager = null;
    target.layout_title = null;
    target.ico_search = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous click
    // handlers.
    icoSearchView.setOnClickListener(null);
    icoSearchView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
