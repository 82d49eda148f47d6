/*
 * Binds LiveSearchActivity's annotated fields to views in its layout and attaches its three click
 * handlers, then undoes all of this in unbind. Each lookup goes through a required-view helper,
 * whose description string names the field or method in its error. Views that carry click handlers
 * are also kept in fields so that unbind can detach their listeners.
 */
package com.cynolor.app.live.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynolor.app.base.R;
import com.hhl.library.FlowTagLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveSearchActivity_ViewBinding implements Unbinder {
  private LiveSearchActivity target;

  private View ivClearView;
  private View tvSearchView;
  private View ivDeleteView;

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSearchActivity_ViewBinding(final LiveSearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // One lookup serves both the iv_clear field and its onClickClear handler; castView then checks
    // the type.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClickClear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClickSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    target.layout_history = Utils.findRequiredView(source, R.id.layout_history, "field 'layout_history'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.flHistory, "field 'flHistory'", FlowTagLayout.class);
    // iv_delete has no field in the activity, only a click handler, so only the listener holder
    // keeps it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteHistorySearch'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistorySearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_clear = null;
    target.tv_search = null;
    target.layout_history = null;
    target.mTabLayout = null;
    target.viewPager = null;
    target.flHistory = null;

    // Detaching the listeners stops them from holding on to the activity captured as target.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
